// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): what its loaded ads share. The bid price is
// the system property qiming.price (0 when unset); an ad is valid for 30 minutes after it arrives;
// win notices are logged under the tag QiMing. The creative shows the slot id: a tap is a click, the
// close mark closes it; it is exposed when attached to a window after render.
package com.ja.adx.qiming.ad.bean;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class AdInfo {
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    protected final String slotId;
    private final int bidPrice;
    private final long receivedAt = SystemClock.elapsedRealtime();
    protected boolean released;
    protected View view;

    protected AdInfo(String slotId) {
        this.slotId = slotId;
        int price;
        try {
            price = Integer.parseInt(System.getProperty("qiming.price", "0"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        bidPrice = price;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void sendWinNotice(int price) {
        Log.i("QiMing", "win notice " + slotId + " " + price);
    }

    public boolean isOvertime() {
        return SystemClock.elapsedRealtime() - receivedAt > VALID_MILLIS;
    }

    public boolean isAvailable() {
        return !released && !isOvertime();
    }

    public void release() {
        released = true;
        detach();
    }

    protected void detach() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected View creative(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText("QiMing " + slotId);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(onClick);
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(onClose);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return root;
    }

    /** Runs exposed once the view is (or when it gets) attached to a window. */
    protected void exposeWhenAttached(final Runnable exposed) {
        if (view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            exposed.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposed.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
