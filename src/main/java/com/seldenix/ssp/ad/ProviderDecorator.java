package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.provider.ProviderAdapter;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * The layer around each network where the SDK's own load tracking hooks in.
 */
public final class ProviderDecorator extends ProviderAdapter {

    public ProviderDecorator(PtgAdNative provider) {
        super(provider);
    }
}
