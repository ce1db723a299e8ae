// Stand-in for the Meishu ad SDK (com.meishu.sdk): a loaded interstitial, shown over the Activity's content.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAd;

public class InterstitialAd extends MsAd {
    InterstitialAd(String pid) {
        super(pid);
    }

    public void showAd(Activity activity) {
        showIn((ViewGroup) activity.findViewById(android.R.id.content), activity, null);
    }
}
