package com.seldenix.ssp.ad.ad.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.seldenix.ssp.ad.ad.base.BaseAdInfo;
import com.seldenix.ssp.ad.ad.listener.SplashAdListener;

import org.json.JSONObject;

/**
 * A received splash. Once rendered and attached it is exposed, ticks each second and closes after
 * 5 s; the close mark skips it.
 */
public class SplashAdInfo extends BaseAdInfo {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SplashAdListener listener;
    private boolean closed;

    public SplashAdInfo(Context context, JSONObject ad, SplashAdListener listener) {
        super(context, ad);
        this.listener = listener;
    }

    public View getSplashAdView() {
        if (view == null && !released) {
            view = creative(v -> listener.onAdClick(this), v -> {
                listener.onAdSkip(this);
                close();
            });
        }
        return view;
    }

    public void render() {
        if (getSplashAdView() == null) {
            return;
        }
        exposeWhenAttached(() -> {
            listener.onAdExpose(this);
            for (long left = 5000; left > 0; left -= 1000) {
                final long millisLeft = left;
                main.postDelayed(() -> {
                    if (!closed) listener.onAdTick(millisLeft);
                }, 5000 - left);
            }
            main.postDelayed(this::close, 5000);
        });
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        detach();
        listener.onAdClose(this);
    }
}
