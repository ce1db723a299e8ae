package ads;

import android.content.Context;

public final class AdViewFactory {

    private AdViewFactory(){}

    /**
     * Holder idiom: the instance is created on first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static abstract class Holder {
        private static final AdViewFactory INSTANCE = new AdViewFactory();
    }

    public static AdViewFactory getInstance() {
        return AdViewFactory.Holder.INSTANCE;
    }

    private NativeAdData createRenderer(Context context, AdResponse.AdMaterialInfo data, NativeAdData.MaterialProvider provider) {
        return new NativeAdRenderer(context, data, provider);
    }

    /**
     * Returns null for null material, so callers must check the result.
     */
    public NativeAdData createAdView(Context context, AdResponse.AdMaterialInfo data, NativeAdData.MaterialProvider provider) {
        if (null != data) {
            return (createRenderer(context, data, provider));
        }
        return null;
    }
}
