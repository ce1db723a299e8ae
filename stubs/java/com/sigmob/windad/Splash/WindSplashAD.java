// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a splash shown in a container; its close mark skips and closes it, and it
// closes itself after 5 s.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import com.sigmob.windad.WindAd;
import com.sigmob.windad.WindAdError;

public class WindSplashAD extends WindAd {
    private static final long SHOW_MILLIS = 5000;
    private final WindSplashADListener listener;
    private boolean closed;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        super(request);
        this.listener = listener;
    }

    public void loadAd() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        listener.onSplashAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        listener.onSplashAdLoadFail(error, placementId);
    }

    public void show(final ViewGroup container) {
        if (!isReady() || container == null) {
            listener.onSplashAdShowError(new WindAdError(ERROR_NOT_READY, "ad not ready"), placementId);
            return;
        }
        final ViewGroup view = creative(container.getContext(), placementId, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClick(placementId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdSkip(placementId);
                close();
            }
        });
        container.addView(view);
        listener.onSplashAdShow(placementId);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                close();
            }
        }, SHOW_MILLIS);
    }

    private void close() {
        if (!closed && !destroyed) {
            closed = true;
            listener.onSplashAdClose(placementId);
        }
    }
}
