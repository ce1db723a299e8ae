// Stand-in for the Meishu ad SDK (com.meishu.sdk): loads one reward video; it is ready, then cached.
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.MsLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class RewardVideoLoader extends MsLoader {
    private final RewardAdEventListener listener;

    public RewardVideoLoader(Context context, MsAdSlot slot, RewardAdEventListener listener) {
        super(slot);
        this.listener = listener;
    }

    @Override
    protected void onReady(String pid, int count) {
        RewardVideoAd ad = new RewardVideoAd(pid, listener);
        listener.onAdReady(ad);
        listener.onVideoCached(ad);
    }

    @Override
    protected void onError(AdErrorInfo error) {
        listener.onAdError(error);
    }
}
