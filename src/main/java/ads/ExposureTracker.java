package ads;

import exposure.AdExposure;

public class ExposureTracker {
    private long duration = 0;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean reachesThreshold(AdExposure policy) {
        // A null policy always yields false.
        return null != policy && duration >= policy.getDurationThreshold();
    }
}
