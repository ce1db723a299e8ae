package com.sy.adsdk.api.mediation;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.internal.AdCodeConfig;

/**
 * Loads the ads of one ad type for one slot.
 */
public abstract class AdnBaseAdLoader {
    protected final AdCodeConfig adCodeConfig;

    protected AdnBaseAdLoader(AdCodeConfig adCodeConfig) {
        this.adCodeConfig = adCodeConfig;
    }

    /**
     * @param listener the SY*AdLoaderListener of this loader's ad type
     */
    public abstract void loadAd(SYAdLoadParams params, Object listener);
}
