package nativead;

import java.util.List;

public interface NativeAdLoadListener {
    void onAdLoaded(List<NativeAdItem> items);

    void onAdLoadFailed(int errCode, String errMsg);
}
