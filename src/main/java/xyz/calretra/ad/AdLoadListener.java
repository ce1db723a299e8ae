package xyz.calretra.ad;

import java.util.List;

public interface AdLoadListener {
    /** One context per bid. */
    void onAdLoaded(List<AdContext> ads);

    void onError(AdError error);
}
