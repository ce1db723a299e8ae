// Stand-in for the Meishu ad SDK (com.meishu.sdk): a loaded splash, shown in a container; it ticks each second and times out
// after 5 s, its close mark skips it.
package com.meishu.sdk.core.ad.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAd;

public class ISplashAd extends MsAd {
    private final SplashAdEventListener listener;
    private boolean over;

    ISplashAd(String pid, SplashAdEventListener listener) {
        super(pid);
        this.listener = listener;
    }

    public void showAd(final ViewGroup container) {
        showIn(container, container.getContext(), new Runnable() {
            @Override
            public void run() {
                over = true;
                listener.onAdSkip(ISplashAd.this);
            }
        });
        listener.onAdPresent(this);
        Handler main = new Handler(Looper.getMainLooper());
        for (long left = 4000; left >= 0; left -= 1000) {
            final long millis = left;
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!over) listener.onAdTick(millis);
                }
            }, 5000 - left);
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!over) {
                    over = true;
                    container.removeAllViews();
                    listener.onAdTimeOver(ISplashAd.this);
                    if (interactionListener != null) interactionListener.onAdClosed();
                }
            }
        }, 5000);
    }
}
