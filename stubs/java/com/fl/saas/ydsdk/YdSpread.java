// Stand-in for the FunLink ad SDK (com.fl.saas): a splash. requestSpread answers at once: the
// loaded ad, or onAdFailed. A shown splash closes after 5 s or at its close mark.
package com.fl.saas.ydsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;

public class YdSpread {
    private final Builder builder;
    private boolean destroyed;

    YdSpread(Builder builder) {
        this.builder = builder;
    }

    public void requestSpread() {
        YdError error = AdBuilder.check(builder.context, builder.key);
        if (error != null) {
            if (builder.spreadListener != null) builder.spreadListener.onAdFailed(error);
            return;
        }
        final int ecpm = AdBuilder.ecpm();
        builder.loadListener.onADLoaded(new SpreadLoadListener.SpreadAd() {
            private boolean shown;
            private boolean closed;

            @Override
            public int getEcpm() {
                return ecpm;
            }

            @Override
            public boolean isAdReady() {
                return !destroyed && !shown;
            }

            @Override
            public void show(ViewGroup container) {
                final AdViewSpreadListener l = builder.spreadListener;
                if (!isAdReady() || container == null) {
                    if (l != null) l.onAdFailed(new YdError(YdError.NOT_READY, "ad not ready"));
                    return;
                }
                shown = true;
                final View[] view = new View[1];
                view[0] = AdBuilder.creative(container.getContext(), builder.key, v -> {
                    if (l != null) l.onAdClick("");
                }, v -> close(view[0], l));
                container.addView(view[0]);
                if (l != null) l.onAdDisplay();
                AdBuilder.MAIN.postDelayed(() -> close(view[0], l), 5000);
            }

            private void close(View view, AdViewSpreadListener l) {
                if (closed) return;
                closed = true;
                AdBuilder.detach(view);
                if (l != null) l.onAdClose();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Builder extends AdBuilder {
        private SpreadLoadListener loadListener;
        private AdViewSpreadListener spreadListener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setKey(String key) {
            super.setKey(key);
            return this;
        }

        public Builder setScreenPercentage(float percentage) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener listener) {
            loadListener = listener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            spreadListener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
