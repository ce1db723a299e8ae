// Stand-in for the YFan ad SDK (com.yfanads.android): what its splash, interstitial and reward ads
// share. loadOnly answers at once: onAdSuccess, or onAdFailed ("1001" before init, "1002" without a
// slot id); the eCPM is the system property yfan.ecpm (0 when unset). The creative shows the slot id;
// a tap on it is a click, its close mark closes it.
package com.yfanads.android.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yfanads.android.YFAdsManager;
import com.yfanads.android.model.YFAdError;

public abstract class YFBaseAds {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    private final YFBaseListener listener;
    protected String slotId;
    private boolean ready;
    private boolean closed;
    private int ecpm;

    protected YFBaseAds(Context context, YFBaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadOnly(String slotId) {
        this.slotId = slotId;
        if (!YFAdsManager.getInstance().isReady()) {
            listener.onAdFailed(new YFAdError("1001", "sdk not init"));
            return;
        }
        if (context == null || slotId == null || slotId.isEmpty()) {
            listener.onAdFailed(new YFAdError("1002", "slot id is empty"));
            return;
        }
        try {
            ecpm = Integer.parseInt(System.getProperty("yfan.ecpm", "0"));
        } catch (NumberFormatException e) {
            ecpm = 0;
        }
        ready = true;
        listener.onAdSuccess();
    }

    public int getEcpm() {
        return ecpm;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    /** Shows the creative in the container; false (and onAdRenderFailed) when it cannot. */
    protected boolean show(ViewGroup container) {
        if (!ready || container == null) {
            listener.onAdRenderFailed();
            return false;
        }
        ready = false;
        final FrameLayout root = new FrameLayout(container.getContext());
        TextView body = new TextView(container.getContext());
        body.setText("YFan " + slotId);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> listener.onAdClicked());
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(container.getContext());
        close.setText("X");
        close.setOnClickListener(v -> close(root));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        container.addView(root);
        listener.onAdExposure();
        return true;
    }

    protected static ViewGroup content(Activity activity) {
        return activity != null ? activity.findViewById(android.R.id.content) : null;
    }

    protected boolean isClosed() {
        return closed;
    }

    protected void close(View root) {
        if (closed) return;
        closed = true;
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        listener.onAdClosed();
    }
}
