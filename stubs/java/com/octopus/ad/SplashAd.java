// Stand-in for the Octopus ad SDK (com.octopus.ad): a splash that, once shown, ticks each second
// and closes itself after 5 s unless it is closed first.
package com.octopus.ad;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends OctopusAd {
    private static final long SHOW_MILLIS = 5000;
    private final SplashAdListener listener;
    private boolean closed;

    public SplashAd(Context context, String slotId, SplashAdListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
        listener.onAdCacheLoaded(true);
    }

    @Override
    void onLoadFailed(int code) {
        listener.onAdFailedToLoad(code);
    }

    public void showAd(final ViewGroup container) {
        if (!isValid()) {
            return;
        }
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (!closed && !destroyed) {
                    closed = true;
                    listener.onAdClosed();
                }
            }
        };
        final ViewGroup view = creative(context, slotId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, close);
        container.addView(view);
        listener.onAdShown();
        for (long left = SHOW_MILLIS - 1000; left >= 0; left -= 1000) {
            final long millis = left;
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!closed && !destroyed) {
                        listener.onAdTick(millis);
                    }
                }
            }, SHOW_MILLIS - left);
        }
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                close.run();
            }
        }, SHOW_MILLIS);
    }
}
