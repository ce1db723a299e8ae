// Stand-in for the FunLink ad SDK (com.fl.saas): a reward video shown over the Activity; it rewards
// and completes after 3 s, and its close mark closes it.
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;

public class YdVideo {
    private final Builder builder;
    private boolean ready;
    private boolean closed;
    private int ecpm;

    YdVideo(Builder builder) {
        this.builder = builder;
    }

    public void requestRewardVideo() {
        YdError error = AdBuilder.check(builder.context, builder.key);
        if (error != null) {
            builder.listener.onAdFailed(error);
            return;
        }
        ecpm = AdBuilder.ecpm();
        ready = true;
        builder.listener.onVideoPrepared();
    }

    public boolean isReady() {
        return ready;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void show(Activity activity) {
        final AdViewVideoListener l = builder.listener;
        ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (!ready || content == null) {
            l.onAdFailed(new YdError(YdError.NOT_READY, "ad not ready"));
            return;
        }
        ready = false;
        content.addView(AdBuilder.creative(activity, builder.key, v -> l.onAdClick(""), v -> {
            closed = true;
            AdBuilder.detach((View) v.getParent());
            l.onAdClose();
        }));
        l.onAdShow();
        AdBuilder.MAIN.postDelayed(() -> {
            if (!closed) {
                l.onVideoReward(1);
                l.onVideoCompleted();
            }
        }, 3000);
    }

    public void destroy() {
        ready = false;
    }

    public static class Builder extends AdBuilder {
        private AdViewVideoListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
