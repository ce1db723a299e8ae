// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): an express native ad made from its unit id. render builds its view; the
// view is exposed when attached to a window, clicked when tapped and closed by its close mark.
package com.ubix.ssp.open.nativee.express;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.UBiXAd;

public class NativeExpressAd extends UBiXAd {
    private ViewGroup view;

    NativeExpressAd(Context context, String unitId) {
        request(context, unitId);
        loaded = true;
    }

    public void renderExpressNativeAd(final UBiXNativeExpressInteractionListener listener) {
        view = creative(context, unitId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
        exposeWhenAttached(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
        listener.onAdRenderSucceed(view);
    }

    public View getNativeExpressView() {
        return view;
    }
}
