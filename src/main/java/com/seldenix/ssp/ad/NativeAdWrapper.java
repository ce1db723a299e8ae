package com.seldenix.ssp.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgVideoAdListener;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.List;

/**
 * The views of a native ad: its express view (title and description), the media view of a video
 * ad, and the show and click events of the views the media registers.
 */
public final class NativeAdWrapper {
    public final Context context;
    public final AdData adData;
    public final AdSlot adSlot;
    public PtgNativeExpressAd.AdInteractionListener interactionListener;
    public PtgVideoAdListener videoListener;
    public View expressView;
    public VideoView mediaView;
    private boolean shown;
    private boolean renderReported;

    public NativeAdWrapper(Context context, AdData adData, AdSlot adSlot) {
        this.context = context;
        this.adData = adData;
        this.adSlot = adSlot;
    }

    /**
     * Builds the express view once and reports it rendered, once, to the listener.
     */
    public View render() {
        view();
        if (interactionListener != null && !renderReported) {
            renderReported = true;
            interactionListener.onRenderSuccess(expressView);
        }
        return expressView;
    }

    /**
     * The express view, built once.
     */
    public View view() {
        if (expressView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            if (adData.material != null) {
                TextView title = new TextView(context);
                title.setText(adData.material.title);
                layout.addView(title);
                TextView desc = new TextView(context);
                desc.setText(adData.material.desc);
                layout.addView(desc);
            }
            if (adData.isVideoAd() && getMediaView().getParent() == null) {
                layout.addView(mediaView);
            }
            register(layout, null);
            expressView = layout;
        }
        return expressView;
    }

    /**
     * The container reports the show when it is attached; it and each click view report clicks.
     */
    public void register(ViewGroup container, List<View> clickViews) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    adData.adDisplay = true;
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            }
        };
        container.setOnClickListener(click);
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
    }

    /**
     * The video player of a video ad; null for other ads.
     */
    public View getMediaView() {
        if (!adData.isVideoAd()) {
            return null;
        }
        if (mediaView == null) {
            mediaView = new VideoView(context);
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            mediaView.setVideoPath(adData.creative.video.url);
            mediaView.setOnPreparedListener(mp -> {
                mediaView.start();
                if (videoListener != null) {
                    videoListener.onVideoStart();
                }
            });
            mediaView.setOnCompletionListener(mp -> {
                if (videoListener != null) {
                    videoListener.onVideoComplete();
                }
            });
            mediaView.setOnErrorListener((mp, what, extra) -> {
                if (videoListener != null) {
                    videoListener.onVideoError(what, "video error " + extra);
                }
                return true;
            });
        }
        return mediaView;
    }
}
