/*
 * Device description in a compact key scheme (type, ua, make, w, h and so on), copied from an
 * IDeviceInterface at construction; geo location, extension data and the limit-ad-tracking flag
 * are added later through setters.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class DeviceObject extends BaseDeviceInfo {

    @JsonParseNode(key = "type")
    private int deviceType;

    @JsonParseNode(key = "ua")
    private String userAgent;

    @JsonParseNode(key = "make")
    private String make;

    @JsonParseNode(key = "brand")
    private String brand;

    @JsonParseNode(key = "model")
    private String model;

    @JsonParseNode(key = "os")
    private int os;

    @JsonParseNode(key = "osv")
    private String osVersion;


    @JsonParseNode(key = "w")
    private int width;

    @JsonParseNode(key = "h")
    private int height;

    /**
     * Holds the density dpi as text, e.g. 440 becomes "440".
     */
    @JsonParseNode(key = "ppi")
    private String ppi;

    /**
     * Holds the display density as text, e.g. 2.75 becomes "2.75".
     */
    @JsonParseNode(key = "pxratio")
    private String pixelRatio;

    @JsonParseNode(key = "lang")
    private String language;

    @JsonParseNode(key = "carrier")
    private String carrier;

    /**
     * The numeric connection type is stored as its decimal string.
     */
    @JsonParseNode(key = "contype")
    private String connectionType;

    @JsonParseNode(key = "hmsCoreVersion")
    private String hmsCoreVersion;

    @JsonParseNode(key = "tzone")
    private String timeZone;

    @JsonParseNode(key = "hmsStoreVersion")
    private String hmsStoreVersion;

    @JsonParseNode(key = "country")
    private String country;

    /**
     * Left at 0 unless setLimitAdTracking is called.
     */
    @JsonParseNode(key = "lmt")
    private int limitAdTracking;

    /**
     * Null unless setGeo is called.
     */
    @JsonParseNode(key = "geo")
    private GeoModel geo;

    /**
     * Null unless setExtension is called.
     */
    @JsonParseNode(key = "ext")
    private DeviceInfoModel extension;

    public void setLimitAdTracking(int limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    public void setExtension(DeviceInfoModel extension) {
        this.extension = extension;
    }

    public void setGeo(GeoModel geo) {
        this.geo = geo;
    }

    /**
     * A null device leaves every field declared here at its default, 0 for numbers and null for
     * text and objects, so the object carries no device data.
     */
    public DeviceObject(IDeviceInterface device) {
        if(device == null) return;
        this.deviceType = device.getDeviceType();
        this.userAgent = device.getUserAgent();
        this.make = device.getManufacturer();
        this.brand = device.getBrand();
        this.model = device.getModel();
        this.os = device.getOs();
        this.osVersion = device.getAndroidRelease();
        // Width and height are raw screen pixels from the device.
        this.width = device.getScreenWidthPX();
        this.height = device.getScreenHeightPX();
        this.ppi = String.valueOf(device.getDensityDpi());
        this.pixelRatio = String.valueOf(device.getDensity());
        this.language = device.getLanguage();
        this.carrier = device.getCarrier();
        this.connectionType = String.valueOf(device.getConnectType());
        this.hmsCoreVersion = device.getHmsCoreVersion();
        this.timeZone = device.getTimeZone();
        this.hmsStoreVersion = device.getHmsStoreVersion();
        this.country = device.getCountryCode();
    }
}
