// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): the express feed loader; it answers at once
// like SplashAd, with a list of one ad.
package com.ja.adx.qiming.ad;

import android.content.Context;

import com.ja.adx.qiming.ad.bean.NativeExpressAdInfo;
import com.ja.adx.qiming.ad.entity.AdSize;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.NativeExpressAdListener;

import java.util.Collections;

public class NativeExpressAd {
    private final Context context;
    private NativeExpressAdListener listener;

    public NativeExpressAd(Context context, AdSize size) {
        this.context = context;
    }

    public void setMute(boolean mute) {
    }

    public void setListener(NativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        Error error = SplashAd.check(context, slotId);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReceive(Collections.singletonList(new NativeExpressAdInfo(context, slotId, listener)));
    }
}
