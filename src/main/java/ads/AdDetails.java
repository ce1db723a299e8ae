/*
 * Mutable, final holder of ad fields such as links, media locations, app identity, counts, size
 * and ratios, filled through setters that store each value as given. No getters are declared here,
 * and unset fields keep Java defaults: null strings, and zero for the ints, floats and long.
 */
package ads;

public final class AdDetails extends AdBase {
    /**
     * Strings are stored without trimming or null checks, so an empty or null value replaces
     * whatever was there.
     */
    private String landingUrl, pageUrl, deepLinkUrl, downloadUrl,
            brand, adId, adTag, title, content, sourceName, creativeId,
            adSource, channel, iconUrl, imageUrl, videoUrl, videoCover, coverUrl, trackUrl, desc,
            appName, packageName, deepLink;
    /**
     * Counts, sizes and codes accept any int, including negatives; nothing here limits their
     * range.
     */
    private int adTypeCode, showCount, clickCount, playMode, width, height, skipTime, ctaType;

    private int templateType;
    /**
     * Ratios are kept apart from width and height; no setter keeps the two pairs consistent.
     */
    private float widthRatio, heightRatio;
    /**
     * Stored as given; no unit conversion or expiry check happens in this class.
     */
    private long expireTime;


    /**
     * Every setter overwrites its field with no validation, so calling one twice keeps only the
     * last value.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Any int code is accepted; no lookup or mapping of codes takes place.
     */
    public void setAdTypeCode(int adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Writes only deepLinkUrl; the deepLink field set further down is unaffected.
     */
    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCtaType(int ctaType) {
        this.ctaType = ctaType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Writes only deepLink, leaving deepLinkUrl as it was.
     */
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
