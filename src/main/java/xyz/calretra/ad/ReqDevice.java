package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Who asks: the app, its add-ons, the device, privacy choices and the user.
 */
public class ReqDevice extends BaseDeviceInfo {

    @JsonParseNode(key = "app")
    private AppInfo app;

    @JsonParseNode(key = "body")
    private ReqBody body;

    @JsonParseNode(key = "device")
    private DeviceObject device;

    @JsonParseNode(key = "privacy")
    private ReqPrivacy privacy;

    @JsonParseNode(key = "user")
    private ReqUser user;

    public void setApp(AppInfo app) {
        this.app = app;
    }

    public void setBody(ReqBody body) {
        this.body = body;
    }

    public void setDevice(DeviceObject device) {
        this.device = device;
    }

    public void setPrivacy(ReqPrivacy privacy) {
        this.privacy = privacy;
    }

    public void setUser(ReqUser user) {
        this.user = user;
    }
}
