// Stand-in for the QY ad SDK (com.mcto.sspsdk): the client init makes; createAdNative gives a loader
// that answers at once with a splash made from the code id, or onError (2001 without one). The
// splash's "price" is the system property qy.price ("0" when unset). Its view reports the show when
// attached to a window; the skip mark skips, and it times over after 5 s.
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class QyClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public IQYNative createAdNative(final Context context) {
        return (slot, listener) -> {
            if (context == null || slot == null || slot.codeId == null || slot.codeId.isEmpty()) {
                listener.onError(2001, "code id is empty");
                return;
            }
            listener.onSplashAdLoad(new Splash(context, slot.codeId));
        };
    }

    private static final class Splash implements IQySplash {
        private final Map<String, Object> extras = new HashMap<>();
        private final Context context;
        private final String codeId;
        private IAdInteractionListener listener;
        private View view;
        private boolean ended;

        Splash(Context context, String codeId) {
            this.context = context;
            this.codeId = codeId;
            extras.put("price", System.getProperty("qy.price", "0"));
        }

        @Override
        public Map<String, Object> getSelnoLor() {
            return extras;
        }

        @Override
        public void setSplashInteractionListener(IAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            if (view == null && !ended) {
                FrameLayout root = new FrameLayout(context);
                TextView body = new TextView(context);
                body.setText("QY " + codeId);
                body.setGravity(Gravity.CENTER);
                body.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClick();
                });
                root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView skip = new TextView(context);
                skip.setText("skip");
                skip.setOnClickListener(v -> end(true));
                root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        if (listener != null) listener.onAdShow();
                        MAIN.postDelayed(() -> end(false), 5000);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                view = root;
            }
            return view;
        }

        private void end(boolean skipped) {
            if (ended) return;
            ended = true;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (listener != null) {
                if (skipped) listener.onAdSkip();
                else listener.onAdTimeOver();
            }
        }

        @Override
        public void destroy() {
            ended = true;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
