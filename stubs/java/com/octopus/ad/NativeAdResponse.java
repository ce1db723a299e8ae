// Stand-in for the Octopus ad SDK (com.octopus.ad): a loaded native or banner ad; its view is
// exposed when attached to a window, clicked when tapped and closed by its close mark.
package com.octopus.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

public class NativeAdResponse {
    private final ViewGroup view;
    private NativeAdEventListener listener;
    private boolean exposed;

    NativeAdResponse(Context context, String slotId) {
        view = OctopusAd.creative(context, slotId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClose();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setAdWidth(int width) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getNativeView() {
        return view;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
