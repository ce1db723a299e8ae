// Stand-in for the Sigmob ad SDK (com.sigmob.windad): what its ad classes share. A load answers on the main thread with an ad
// made from the request, or fails when the SDK has not started or the placement id is empty; the
// eCPM is the system property "sigmob.ecpm" ("0" when unset); win and loss notices are logged under
// the tag "Sigmob".
package com.sigmob.windad;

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

import java.util.Map;

public abstract class WindAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The error code of a load before start or without a placement id. */
    public static final int ERROR_NOT_READY = 600100;

    protected final String placementId;
    protected boolean ready;
    protected boolean destroyed;

    protected WindAd(WindAdRequest request) {
        this.placementId = request != null ? request.getPlacementId() : null;
    }

    /** Starts the load; the result comes through onLoaded or onLoadFailed. */
    protected void startLoad() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!WindAds.sharedAds().started || TextUtils.isEmpty(placementId)) {
                    onLoadFailed(new WindAdError(ERROR_NOT_READY, "sdk not started or placement id empty"));
                } else {
                    ready = true;
                    onLoaded();
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(WindAdError error);

    /** The Activity that is resumed now, or null. */
    protected static android.app.Activity topActivity() {
        return WindAds.topActivity;
    }

    public String getEcpm() {
        return System.getProperty("sigmob.ecpm", "0");
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setCurrency(String currency) {
    }

    public void destroy() {
        destroyed = true;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("Sigmob", "win placement=" + placementId + " info=" + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("Sigmob", "loss placement=" + placementId + " info=" + info);
    }

    /** The ad's creative: a tap on it is a click, a tap on its close mark closes it. */
    protected static ViewGroup creative(Context context, String placementId, final Runnable onClick, final Runnable onClose) {
        final FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTag(placementId);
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
