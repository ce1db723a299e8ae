package xyz.calretra.ad;

import xyz.calretra.common.v2.tool.str.SerialUtil;

/**
 * The state of one ad request while its ad lives: its id, when the ad was first exposed, and the
 * last interaction on it (type code, -1 for none, and its touch).
 */
public class AdRequestContext {

    private final String requestUuid = SerialUtil.generateAdRequestSessionID();
    private long exposureStartTime;
    private int interactiveType = -1;
    private TouchTracker.TouchInfo touchInfo;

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
