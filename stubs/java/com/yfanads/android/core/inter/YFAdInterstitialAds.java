// Stand-in for the YFan ad SDK (com.yfanads.android): an interstitial shown over the Activity.
package com.yfanads.android.core.inter;

import android.app.Activity;
import android.content.Context;

import com.yfanads.android.core.YFBaseAds;

public class YFAdInterstitialAds extends YFBaseAds {

    public YFAdInterstitialAds(Context context, YFInterstitialListener listener) {
        super(context, listener);
    }

    public void showAds(Activity activity) {
        show(content(activity));
    }
}
