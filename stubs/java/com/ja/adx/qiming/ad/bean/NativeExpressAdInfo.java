// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): a received express feed ad; its view is
// exposed when attached after render; the close mark closes it.
package com.ja.adx.qiming.ad.bean;

import android.content.Context;
import android.view.View;

import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.NativeExpressAdListener;

public class NativeExpressAdInfo extends AdInfo {
    private final Context context;
    private final NativeExpressAdListener listener;

    public NativeExpressAdInfo(Context context, String slotId, NativeExpressAdListener listener) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public View getNativeExpressAdView() {
        if (view == null && !released) {
            view = creative(context, v -> listener.onAdClick(this), v -> {
                detach();
                listener.onAdClose(this);
            });
        }
        return view;
    }

    public void render() {
        if (!isAvailable() || view == null) {
            listener.onRenderFailed(this, new Error(Error.PARAM, "ad not available"));
            return;
        }
        exposeWhenAttached(() -> listener.onAdExpose(this));
    }
}
