package com.seldenix.ssp.ad.ad;

import android.content.Context;

import com.seldenix.ssp.ad.ad.bean.NativeExpressAdInfo;
import com.seldenix.ssp.ad.ad.entity.AdSize;
import com.seldenix.ssp.ad.ad.listener.NativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads express feed ads of a size from the YT ad server.
 */
public class NativeExpressAd {
    private final Context context;
    private final AdSize adSize;
    private NativeExpressAdListener listener;
    private boolean mute = true;

    public NativeExpressAd(Context context, AdSize adSize) {
        this.context = context;
        this.adSize = adSize;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setListener(NativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        AdxRequest.load(slotId, "express", ads -> {
            List<NativeExpressAdInfo> list = new ArrayList<>();
            for (int i = 0; i < ads.length(); i++) {
                list.add(new NativeExpressAdInfo(context, ads.optJSONObject(i), listener));
            }
            listener.onAdReceive(list);
        }, listener::onAdFailed);
    }
}
