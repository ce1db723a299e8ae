// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a native request that answers with the asked number of ads.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAd;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd extends WindAd {

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private WindNativeAdLoadListener listener;
    private int count = 1;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        super(request);
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(int count) {
        this.count = Math.max(1, count);
        startLoad();
    }

    @Override
    protected void onLoaded() {
        List<WindNativeAdData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new WindNativeAdData(placementId, i, getEcpm()));
        }
        if (listener != null) listener.onAdLoad(list, placementId);
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        if (listener != null) listener.onAdError(error, placementId);
    }
}
