// Stand-in for the FunLink ad SDK (com.fl.saas): an interstitial shown over the Activity; its close
// mark closes it.
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;

public class YdInterstitial {
    private final Builder builder;
    private boolean ready;
    private int ecpm;

    YdInterstitial(Builder builder) {
        this.builder = builder;
    }

    public void requestInterstitial() {
        YdError error = AdBuilder.check(builder.context, builder.key);
        if (error != null) {
            builder.listener.onAdFailed(error);
            return;
        }
        ecpm = AdBuilder.ecpm();
        ready = true;
        builder.listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void show(Activity activity) {
        final AdViewInterstitialListener l = builder.listener;
        ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (!ready || content == null) {
            l.onAdFailed(new YdError(YdError.NOT_READY, "ad not ready"));
            return;
        }
        ready = false;
        content.addView(AdBuilder.creative(activity, builder.key, v -> l.onAdClick(""), v -> {
            AdBuilder.detach((android.view.View) v.getParent());
            l.onAdClosed();
        }));
        l.onAdDisplay();
    }

    public void destroy() {
        ready = false;
    }

    public static class Builder extends AdBuilder {
        private AdViewInterstitialListener listener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setKey(String key) {
            super.setKey(key);
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
