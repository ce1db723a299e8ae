// Stand-in for the Meishu ad SDK (com.meishu.sdk): a loaded reward video, shown over the Activity's content; its 3 s video
// then rewards.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd extends MsAd {
    private final RewardAdEventListener listener;

    RewardVideoAd(String pid, RewardAdEventListener listener) {
        super(pid);
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        showIn((ViewGroup) activity.findViewById(android.R.id.content), activity, null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> extra = new HashMap<>();
                extra.put("pid", pid);
                listener.onReward(extra);
            }
        }, 3000);
    }
}
