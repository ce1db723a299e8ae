// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): a received splash. After render it is exposed
// when attached, ticks each second, and closes after 5 s; the close mark skips.
package com.ja.adx.qiming.ad.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ja.adx.qiming.ad.listener.SplashAdListener;

public class SplashAdInfo extends AdInfo {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final SplashAdListener listener;
    private boolean closed;

    public SplashAdInfo(Context context, String slotId, SplashAdListener listener) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public View getSplashAdView() {
        if (view == null && !released) {
            view = creative(context, v -> listener.onAdClick(this), v -> {
                listener.onAdSkip(this);
                close();
            });
        }
        return view;
    }

    public void render() {
        exposeWhenAttached(() -> {
            listener.onAdExpose(this);
            for (int s = 5; s > 0; s--) {
                final long left = s * 1000L;
                MAIN.postDelayed(() -> {
                    if (!closed) listener.onAdTick(left);
                }, 5000 - left);
            }
            MAIN.postDelayed(this::close, 5000);
        });
    }

    private void close() {
        if (closed) return;
        closed = true;
        detach();
        listener.onAdClose(this);
    }
}
