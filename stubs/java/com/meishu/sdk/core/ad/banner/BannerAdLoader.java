// Stand-in for the Meishu ad SDK (com.meishu.sdk): loads one banner.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.MsLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class BannerAdLoader extends MsLoader {
    private final BannerAdEventListener listener;

    public BannerAdLoader(Activity activity, MsAdSlot slot, BannerAdEventListener listener) {
        super(slot);
        this.listener = listener;
    }

    @Override
    protected void onReady(String pid, int count) {
        listener.onAdReady(new IBannerAd(pid));
    }

    @Override
    protected void onError(AdErrorInfo error) {
        listener.onAdError(error);
    }
}
