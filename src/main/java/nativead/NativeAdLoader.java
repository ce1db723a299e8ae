package nativead;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.publish.ad.unified.IUnifiedAdItem;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdListener;
import xyz.calretra.ad.publish.ad.unified.UnifiedAd;

/**
 * Loads native ads through the SDK's UnifiedAd.
 */
public class NativeAdLoader {

    private final UnifiedAd unifiedAd;

    public NativeAdLoader(Context context, NativeAdRequest request) {
        unifiedAd = new UnifiedAd(context, request);
    }

    public void loadAd(final NativeAdLoadListener listener) {
        unifiedAd.loadAd(new IUnifiedAdListener() {
            @Override
            public void onAdLoaded(List<IUnifiedAdItem> items) {
                List<NativeAdItem> ads = new ArrayList<>();
                for (IUnifiedAdItem item : items) {
                    ads.add(new NativeAdItem(item));
                }
                listener.onAdLoaded(ads);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errMsg) {
                listener.onAdLoadFailed(errorCode, errMsg);
            }
        });
    }
}
