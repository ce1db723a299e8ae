package com.valnolix.ads.core.nativead;

import android.content.Context;

import com.valnolix.ads.core.AdLoader;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads self-rendered native ads (slot adType 1, maxAdNum of them).
 */
public final class ValnoLixNativeAd extends AdLoader {
    public final ValnoLixNativeAdLoadListener listener;

    public ValnoLixNativeAd(Context context, ValnoLixAdSlot slot, ValnoLixNativeAdLoadListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    public void onEntries(List<AdEntry> entries) {
        List<ValnoLixNativeAdData> ads = new ArrayList<>();
        for (AdEntry entry : entries) {
            ads.add(new ValnoLixNativeAdData(context, slot, entry));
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
