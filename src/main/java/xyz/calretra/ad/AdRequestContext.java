package xyz.calretra.ad;

/**
 * The state of one ad request while its ad lives: when the ad was first exposed.
 */
public class AdRequestContext {

    private long exposureStartTime;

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
