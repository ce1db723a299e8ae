// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): what its ad managers and ads share. The price is
// the system property "ubix.price" (0 when unset); notices are logged under "UBiX".
package com.ubix.ssp.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class UBiXAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    protected String unitId;
    protected boolean loaded;
    protected boolean destroyed;

    /** Keeps what a load* call asked for; loadAd then starts it. */
    protected void request(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public double getPrice() {
        return Double.parseDouble(System.getProperty("ubix.price", "0"));
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public void winNotice(long price) {
        Log.i("UBiX", "win unit=" + unitId + " price=" + price);
    }

    public void lossNotice(UBiXAdLossInfo info) {
        Log.i("UBiX", "loss unit=" + unitId + " " + info);
    }

    /** Runs exposed once the view is (or when it gets) attached to a window. */
    protected static void exposeWhenAttached(View view, final Runnable exposed) {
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

    /** The ad's creative: a tap on it is a click, a tap on its close mark closes it. */
    protected static ViewGroup creative(Context context, String unitId, final Runnable onClick, final Runnable onClose) {
        final FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTag(unitId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                onClose.run();
            }
        });
        view.addView(close);
        return view;
    }
}
