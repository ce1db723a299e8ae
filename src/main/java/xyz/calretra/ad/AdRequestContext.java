package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.tool.str.SerialUtil;

/**
 * The state of one ad request while its ad lives: its ids, currency and start time, the bid it
 * got or the error, when the ad was first exposed, and the last interaction on it (type code, -1
 * for none, and its touch).
 */
public class AdRequestContext {

    private final String sessionId;
    private String requestUuid = SerialUtil.generateAdRequestSessionID();
    private String currency;
    private long requestStartTime;
    private BidModel bidModel;
    private AdError responseError;
    private long exposureStartTime;
    private int interactiveType = -1;
    private TouchTracker.TouchInfo touchInfo;

    public AdRequestContext() {
        this(SerialUtil.generateAdRequestSessionID());
    }

    private AdRequestContext(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A copy for one bid of the same request: same session, its own request id.
     */
    public AdRequestContext deepCopy() {
        AdRequestContext copy = new AdRequestContext(sessionId);
        copy.currency = currency;
        copy.requestStartTime = requestStartTime;
        copy.bidModel = bidModel;
        copy.responseError = responseError;
        return copy;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void populateFromBid(BidModel bidModel) {
        this.bidModel = bidModel;
    }

    public BidModel getBidModel() {
        return bidModel;
    }

    public void setCurrencyFromConfig(ASNPInitConfig config) {
        this.currency = config != null ? config.getCurrency() : null;
    }

    public String getCurrency() {
        return currency;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setResponseInfo(AdError error) {
        this.responseError = error;
    }

    public AdError getResponseInfo() {
        return responseError;
    }

    public String getRequestUuid() {
        return requestUuid;
    }

    public int getInteractiveType() {
        return interactiveType;
    }

    public void setInteractiveType(int interactiveType) {
        this.interactiveType = interactiveType;
    }

    public TouchTracker.TouchInfo getTouchInfo() {
        return touchInfo;
    }

    public void setTouchInfo(TouchTracker.TouchInfo touchInfo) {
        this.touchInfo = touchInfo;
    }

    /**
     * When the ad became visible, ms; 0 until then.
     */
    public long getExposureStartTime() {
        return exposureStartTime;
    }

    public void setExposureStartTime(long exposureStartTime) {
        this.exposureStartTime = exposureStartTime;
    }
}
