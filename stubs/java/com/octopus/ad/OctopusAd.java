// Stand-in for the Octopus ad SDK (com.octopus.ad): what its ad classes share. A load answers on
// the main thread with an ad made from the request, or fails when the app id or the slot id is
// empty; the price is the system property "octopus.price" (0 when unset); win and loss notices are
// logged under the tag "Octopus".
package com.octopus.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class OctopusAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The error code of a load without an app id or a slot id. */
    static final int ERROR_NO_ID = 80001;

    final Context context;
    final String slotId;
    boolean loaded;
    boolean destroyed;

    OctopusAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void openAdInNativeBrowser(boolean open) {
    }

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(Octopus.appId) || TextUtils.isEmpty(slotId)) {
                    onLoadFailed(ERROR_NO_ID);
                } else {
                    loaded = true;
                    onLoaded();
                }
            }
        });
    }

    abstract void onLoaded();

    abstract void onLoadFailed(int code);

    public int getPrice() {
        return Integer.getInteger("octopus.price", 0);
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public void sendWinNotice(int price) {
        Log.i("Octopus", "win slot=" + slotId + " price=" + price);
    }

    public void sendLossNotice(int price, String code, String reason) {
        Log.i("Octopus", "loss slot=" + slotId + " price=" + price + " code=" + code + " reason=" + reason);
    }

    /** The ad's creative: a tap on it is a click, a tap on its close mark closes it. */
    static ViewGroup creative(Context context, String slotId, final Runnable onClick, final Runnable onClose) {
        final FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTag(slotId);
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
