// Stand-in for the Meishu ad SDK (com.meishu.sdk): what its ads share: bid data, the interaction listener and a creative that
// reports exposure when shown, a click when tapped and a close from its close mark.
package com.meishu.sdk.core.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.loader.InteractionListener;

public abstract class MsAd {
    protected final String pid;
    protected InteractionListener interactionListener;

    protected MsAd(String pid) {
        this.pid = pid;
    }

    public AdData getData() {
        return new AdData();
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    /** Adds the creative to the parent and reports its exposure. */
    protected void showIn(ViewGroup parent, Context context, final Runnable onClose) {
        parent.addView(creative(context, pid, () -> {
            if (interactionListener != null) interactionListener.onAdClicked();
        }, () -> {
            if (onClose != null) onClose.run();
            if (interactionListener != null) interactionListener.onAdClosed();
        }));
        if (interactionListener != null) interactionListener.onAdExposure();
    }

    /** An ad's creative: a tap on it is a click, a tap on its close mark takes it off its parent and closes it. */
    public static ViewGroup creative(Context context, String pid, final Runnable onClick, final Runnable onClose) {
        final FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTag(pid);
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
