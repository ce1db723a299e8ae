/*
 * Flat device, app and config-digest record for a request, filled through setters by
 * DeviceInfoProvider and exposed only under the JsonParseNode keys shown, since it has no getters.
 * Unset fields keep Java defaults: 0 for numbers, null for strings.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class RequestInfo extends BaseDeviceInfo {

    /**
     * DeviceInfoProvider fills this from its request id, not from a separate app identifier.
     */
    @JsonParseNode(key = "appId")
    private String appId;

    @JsonParseNode(key = "apiKey")
    private String apiKey;

    /**
     * Milliseconds since the epoch, taken when the request is built.
     */
    @JsonParseNode(key = "timeStamp")
    private long timeStamp;

    /**
     * Filled only when a device is available, like every device field through fileMark.
     */
    @JsonParseNode(key = "userAgent")
    private String userAgent;

    @JsonParseNode(key = "deviceType")
    private int deviceType;

    @JsonParseNode(key = "manufacturer")
    private String manufacturer;

    @JsonParseNode(key = "brand")
    private String brand;

    @JsonParseNode(key = "model")
    private String model;

    @JsonParseNode(key = "os")
    private int os;

    @JsonParseNode(key = "osVersion")
    private String osVersion;

    @JsonParseNode(key = "carrier")
    private String carrier;

    @JsonParseNode(key = "connectType")
    private int connectType;

    @JsonParseNode(key = "language")
    private String language;

    /**
     * Screen and resolution pairs are both filled from the same device pixel size, so they carry
     * identical values.
     */
    @JsonParseNode(key = "screenHeight")
    private int screenHeight;

    @JsonParseNode(key = "screenWidth")
    private int screenWidth;

    @JsonParseNode(key = "resolutionHeight")
    private int resolutionHeight;

    @JsonParseNode(key = "resolutionWidth")
    private int resolutionWidth;

    @JsonParseNode(key = "orientation")
    private int orientation;

    @JsonParseNode(key = "density")
    private float density;

    /**
     * The device density dpi widened to float, e.g. 440 becomes 440.0.
     */
    @JsonParseNode(key = "ppi")
    private float ppi;

    /**
     * MD5 of the update section of the config response, or an empty string when that section is
     * absent.
     */
    @JsonParseNode(key = "updateMd5")
    private String updateMd5;

    @JsonParseNode(key = "updateMark")
    private String updateMark;

    /**
     * MD5 of the requestUrl section; the key spells MD5 in capitals while the field uses Md5, so
     * keep the key when renaming.
     */
    @JsonParseNode(key = "requestUrlMD5")
    private String requestUrlMd5;

    /**
     * MD5 of the strategy section of the config response.
     */
    @JsonParseNode(key = "spaceStrategyMD5")
    private String spaceStrategyMd5;

    /**
     * MD5 of the statistics section of the config response.
     */
    @JsonParseNode(key = "statisticsMD5")
    private String statisticsMd5;

    @JsonParseNode(key = "physicalMemory")
    private String physicalMemory;

    @JsonParseNode(key = "harddiskSize")
    private String harddiskSize;

    /**
     * Set only when the init config permits OAID use; gaid is then an empty string, and both stay
     * null otherwise.
     */
    @JsonParseNode(key = "oaid")
    private String oaid;

    @JsonParseNode(key = "gaid")
    private String gaid;

    /**
     * said and sdkuid receive the same value from DeviceInfoProvider.
     */
    @JsonParseNode(key = "said")
    private String said;

    /**
     * Key is lowercase sdkuid, unlike the camelCase keys around it.
     */
    @JsonParseNode(key = "sdkuid")
    private String sdkUid;

    @JsonParseNode(key = "deviceName")
    private String deviceName;

    @JsonParseNode(key = "country")
    private String country;

    @JsonParseNode(key = "fileMark")
    private String fileMark;

    /**
     * Integer value under the key country_CN, distinct from the country code string.
     */
    @JsonParseNode(key = "country_CN")
    private int countryCN;


    /**
     * Setters store values as given, with no checks; null strings are accepted.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPpi(float ppi) {
        this.ppi = ppi;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFileMark(String fileMark) {
        this.fileMark = fileMark;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setHarddiskSize(String harddiskSize) {
        this.harddiskSize = harddiskSize;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setCountryCN(int countryCN) {
        this.countryCN = countryCN;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhysicalMemory(String physicalMemory) {
        this.physicalMemory = physicalMemory;
    }

    public void setRequestUrlMd5(String requestUrlMd5) {
        this.requestUrlMd5 = requestUrlMd5;
    }

    public void setSaid(String said) {
        this.said = said;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setStatisticsMd5(String statisticsMd5) {
        this.statisticsMd5 = statisticsMd5;
    }

    public void setSpaceStrategyMd5(String spaceStrategyMd5) {
        this.spaceStrategyMd5 = spaceStrategyMd5;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    public void setUpdateMd5(String updateMd5) {
        this.updateMd5 = updateMd5;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
