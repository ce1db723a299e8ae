package com.seldenix.ssp.ad.ad.bean;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.ad.ad.base.BaseAdInfo;
import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.ad.listener.NativeExpressAdListener;

import org.json.JSONObject;

/**
 * A received express feed ad: its view is exposed once rendered and attached; the close mark
 * closes it.
 */
public class NativeExpressAdInfo extends BaseAdInfo {
    private final NativeExpressAdListener listener;

    public NativeExpressAdInfo(Context context, JSONObject ad, NativeExpressAdListener listener) {
        super(context, ad);
        this.listener = listener;
    }

    public View getNativeExpressAdView() {
        if (view == null && !released) {
            view = creative(v -> listener.onAdClick(this), v -> {
                detach();
                listener.onAdClose(this);
            });
        }
        return view;
    }

    public void render() {
        if (getNativeExpressAdView() == null) {
            listener.onRenderFailed(this, new Error(Error.RENDER, "ad released"));
            return;
        }
        exposeWhenAttached(() -> listener.onAdExpose(this));
    }
}
