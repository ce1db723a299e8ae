/*
 * Feed loader for native ads that wraps each raw ad before handing the batch to its listener.
 */
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsLoader extends FeedAdBase {

    NativeAdsLoader(Context context, AdSlot2 slotConfig, AdFormat format) {
        super(context, slotConfig, format);
    }

    @Override
    protected void onAdsLoaded(List ads) {
        // Marked loaded even when no listener is registered. The registered listener must be a
        // NativeAdLoadListener, or the cast throws.
        loaded = true;
        NativeAdLoadListener listener = (NativeAdLoadListener) getListener();
        if (listener != null) {
            List<NativeAdWrapper> result = new ArrayList<>();
            // Order is kept, and an empty batch yields an empty list.
            for (RawAd ad : (List<RawAd>) ads) {
                result.add(new NativeAdWrapper(ad));
            }
            listener.onAdLoaded(result);
        }
    }
}
