package com.valnolix.ads.core.nativeex;

import android.content.Context;

import com.valnolix.ads.core.AdLoader;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads express ads for a slot with an accepted express size.
 */
public final class ValnoLixNativeExpressAd extends AdLoader {
    public final ValnoLixNativeExpressAdLoadListener listener;

    public ValnoLixNativeExpressAd(Context context, ValnoLixAdSlot slot, ValnoLixNativeExpressAdLoadListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    public void onEntries(List<AdEntry> entries) {
        List<NativeExpressAd> ads = new ArrayList<>();
        for (AdEntry entry : entries) {
            ads.add(new NativeExpressAd(context, slot, entry));
        }
        if (listener != null) {
            listener.onAdLoadSuccess(ads);
        }
    }

    @Override
    public void onLoadError(AdError error) {
        if (listener != null) {
            listener.onAdLoadFail(error);
        }
    }
}
