// Stand-in for the YFan ad SDK (com.yfanads.android): a reward video shown over the Activity; after
// 3 s it completes and the reward server answers, unless it was closed before.
package com.yfanads.android.core.reward;

import android.app.Activity;
import android.content.Context;

import com.yfanads.android.core.YFBaseAds;

public class YFAdRewardAds extends YFBaseAds {
    private final YFRewardVideoListener listener;

    public YFAdRewardAds(Context context, YFRewardVideoListener listener, String userId) {
        super(context, listener);
        this.listener = listener;
    }

    public void showAds(Activity activity) {
        if (show(content(activity))) {
            MAIN.postDelayed(() -> {
                if (!isClosed()) {
                    listener.onVideoComplete();
                    listener.onRewardServerInf(new YFRewardServerCallBackInf());
                }
            }, 3000);
        }
    }
}
