// Stand-in for the FunLink ad SDK (com.fl.saas): the builder the ad builders share (setKey returns
// it), and what every stand-in ad checks and shows: a load fails before YdConfig's init or without a
// context and key; the eCPM is the system property funlink.ecpm (0 when unset); the creative is the
// key on a plain view with a close mark.
package com.fl.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.manager.YdConfig;

public class AdBuilder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected String key;

    public AdBuilder(Context context) {
        this.context = context;
    }

    public AdBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    /** Null when a load may go ahead. */
    public static YdError check(Context context, String key) {
        if (!YdConfig.isInit()) {
            return new YdError(YdError.NOT_INIT, "sdk not init");
        }
        if (context == null || key == null || key.isEmpty()) {
            return new YdError(YdError.PARAM, "context or key is empty");
        }
        return null;
    }

    public static int ecpm() {
        try {
            return Integer.parseInt(System.getProperty("funlink.ecpm", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static ViewGroup creative(Context context, String key, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText("FunLink " + key);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(onClick);
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setOnClickListener(onClose);
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return root;
    }

    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
