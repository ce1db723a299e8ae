package com.seldenix.ssp.ad;

/**
 * Runnable for H5 load timeout handling: reports an error if the H5 page has not loaded.
 */
public final class H5LoadTimeoutTask implements Runnable {
    
    public final RewardState owner;

    public H5LoadTimeoutTask(RewardState owner) {
        this.owner = owner;
    }

    /**
     * Reports an error only when h5Loaded is not true, so a page that has already loaded produces
     * nothing.
     */
    @Override
    public final void run() {
        // Check if H5 has loaded; if not, report timeout error
        if (owner.h5Loaded != true) {
            // Report error
            RewardState.reportError(owner, "H5模板加载超时");
        }
    }
}
