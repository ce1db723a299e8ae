/*
 * Tracks one ad request from creation to click. The constructor captures the slot's format, id,
 * count and timeout and a fresh session id. The mark and set methods fill timing, source, bidder
 * and retry data as the request proceeds, and setResponse pulls price, bid, landing and creative
 * details out of a native ad response. Timestamps use -1 or 0 as not-yet-set markers, and the mark
 * methods stamp only once. deepCopy gives a snapshot whose own fields stay put while the live
 * record keeps changing.
 */
package ads;

import java.util.List;

import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.tool.str.SerialUtil;

public class AdRequestRecord implements IDeepCopyModel {
    private final AdFormat slot;
    /**
     * Holds the slot's timeout value as set in the constructor, not a clock reading.
     */
    private final long createTime;
    /**
     * Holds the slot's count as set in the constructor, not a format code.
     */
    private final int format;
    private final String placementId;
    /**
     * Stays -1 until setStartTime is called, and getElapsedTime reports -1 while it does.
     */
    private long startTime;
    private String sessionId;
    private String adId;
    /**
     * 0 means not yet stamped; markFirstResponse and markRequestTime write these two timestamps
     * only while they are still 0.
     */
    private long firstResponseTime;
    private long requestTime;
    private boolean shown;
    private boolean clicked;
    private String sourceUrl;
    private String currencyJson;
    private String positionId;
    private String networkName;
    private String appName;
    private AdSource source;
    private double price;
    private String bidId;
    private int retryCount;
    private String sourceType;
    private String extra;
    private String deepLink;
    private BidderInfo bidder;
    private int layer;
    private String landingUrl;

    public AdRequestRecord(AdSlot2 slotConfig) {
        // Sentinels are -1 for start time and retry count and 0 for the two response timestamps;
        // each mark or set method replaces them.
        startTime = -1;
        firstResponseTime = 0;
        requestTime = 0;
        shown = false;
        clicked = false;
        retryCount = -1;
        slot = slotConfig.getFormat();
        placementId = slotConfig.getSlotId();
        format = slotConfig.getCount();
        createTime = slotConfig.getTimeout();
        // Every new record gets its own session id; setSessionId can replace it later, and copies
        // keep it.
        sessionId = SerialUtil.generateAdRequestSessionID();
    }

    /**
     * Field-by-field copy: strings and primitives end up equal, while object fields such as source
     * and bidder refer to the same instances as the original.
     */
    private AdRequestRecord(AdRequestRecord copy) {
        slot = copy.slot;
        createTime = copy.createTime;
        format = copy.format;
        placementId = copy.placementId;
        startTime = copy.startTime;
        sessionId = copy.sessionId;
        adId = copy.adId;
        firstResponseTime = copy.firstResponseTime;
        requestTime = copy.requestTime;
        shown = copy.shown;
        clicked = copy.clicked;
        sourceUrl = copy.sourceUrl;
        currencyJson = copy.currencyJson;
        positionId = copy.positionId;
        networkName = copy.networkName;
        appName = copy.appName;
        source = copy.source;
        price = copy.price;
        bidId = copy.bidId;
        retryCount = copy.retryCount;
        sourceType = copy.sourceType;
        extra = copy.extra;
        deepLink = copy.deepLink;
        bidder = copy.bidder;
        layer = copy.layer;
        landingUrl = copy.landingUrl;
    }

    /**
     * A null response leaves the record unchanged. Without a tracker, bidId and landingUrl become
     * empty strings. A missing config, spec, material, info or response stops the walk at that
     * level and keeps the earlier values of the fields below it.
     */
    private void applyResponse(NativeAdData data) {
        if (data != null) {
            price = data.getPrice();
            bidId = data.getTracker() != null ? data.getTracker().getBidId() : "";
            landingUrl = data.getTracker() != null ? data.getTracker().getLandingUrl() : "";
            AdConfig config = data.getConfig();
            if (config != null) {
                AdSpec spec = config.getSpec();
                if (spec != null) {
                    appName = spec.getAppName();
                    AdMaterialInfo material = spec.getMaterialInfo();
                    if (material != null) {
                        networkName = material.getNetworkName();
                        AdInfoBean info = material.getInfo();
                        if (info != null) {
                            sourceUrl = info.getSourceUrl();
                        }
                        AdResponse response = material.getResponse();
                        if (response != null) {
                            sourceType = response.getSourceType();
                        }
                    }
                }
            }
        }
    }

    public String getCurrencyJson() {
        return currencyJson;
    }

    /**
     * Milliseconds since setStartTime, e.g. start 1000 and now 1500 give 500; -1 when no start was
     * set.
     */
    public long getElapsedTime() {
        return startTime != -1 ? System.currentTimeMillis() - startTime : -1;
    }

    public String getBidId() {
        return bidId;
    }

    /**
     * -1 here and an empty name below signal that no source has been set.
     */
    public int getSourceCode() {
        return source != null ? source.getCode() : -1;
    }

    public String getSourceName() {
        return source != null ? source.getName() : "";
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAppName() {
        return appName;
    }

    public double getPrice() {
        return price;
    }

    public String getAdId() {
        return adId;
    }

    public int getFormat() {
        return format;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public long getFirstResponseTime() {
        return firstResponseTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Null when no bidder has been set.
     */
    public BidderInfo.TouchInfo getTouchInfo() {
        return bidder != null ? bidder.getTouchInfo() : null;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Stamps only on the first call; later calls keep the original time.
     */
    public void markRequestTime() {
        if (requestTime == 0) {
            requestTime = System.currentTimeMillis();
        }
    }

    public void markFirstResponse() {
        if (firstResponseTime == 0) {
            firstResponseTime = System.currentTimeMillis();
        }
    }

    public void markShown() {
        shown = true;
    }

    public void markClicked() {
        clicked = true;
    }

    @Override
    public AdRequestRecord deepCopy() {
        return new AdRequestRecord(this);
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setBidder(BidderInfo bidder) {
        this.bidder = bidder;
    }

    public void setSource(AdSource source) {
        this.source = source;
    }

    // Serializes the currency list as a JSON string array, defaulting to CNY.
    public void setCurrencyList(ThemeConfig.AdConfigResponse config) {
        // Each entry is wrapped in quotes and followed by a comma, and for a non-empty list the
        // trailing comma is then replaced by the closing bracket, so USD and EUR give
        // ["USD","EUR"].
        List<String> it = config.getCurrencies();
        if (it != null) {
            StringBuilder sbJson = new StringBuilder();
            sbJson.append("[");
            for (String string : it) {
                sbJson.append("\"").append(string).append("\"");
                sbJson.append(",");
            }
            // An empty list leaves just the opening bracket, so the bracket is appended rather
            // than replacing a comma, giving [].
            if (it.isEmpty()) {
                sbJson.append("]");
            } else {
                sbJson.replace(sbJson.length() - 1, sbJson.length(), "]");
            }
            currencyJson = sbJson.toString();
        } else {
            currencyJson = "[\"CNY\"]";
        }
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * Public entry to the response walk in applyResponse; fields absent from data keep their
     * current values.
     */
    public void setResponse(NativeAdData data) {
        applyResponse(data);
    }

    public AdFormat getSlot() {
        return slot;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getLayer() {
        return layer;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
