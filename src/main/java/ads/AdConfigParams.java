/*
 * Holds the values of an ad configuration request, filled in through setters. The class has no
 * getters. Each field stays null, or zero for the ints, until its setter is called.
 */
package ads;

/**
 * 广告配置参数
 * Ad configuration parameters model
 */
public class AdConfigParams extends AdBase {
    /**
     * Each string is stored exactly as passed, including null or empty values; no setter validates
     * or normalises its argument.
     */
    private String appId;
    private String adType;
    private String adSlotId;
    private String sdkVersion;
    private String platform;
    private String placementId;
    private String requestId;
    private String description;
    private String title;
    /**
     * Height and width are plain ints with no unit or range check, so zero or negative sizes are
     * kept as given.
     */
    private int height;
    private int width;
    private String network;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
