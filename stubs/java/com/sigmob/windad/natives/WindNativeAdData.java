// Stand-in for the Sigmob ad SDK (com.sigmob.windad): one native ad, a text and image ad made from its placement id. Its root
// view is exposed when attached to a window; a tap on a click or action view is a click, a tap on
// the dislike view selects "dislike".
package com.sigmob.windad.natives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeAdData {

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    /** The pattern of the stand-in's ads: text and image. */
    private static final int PATTERN_TEXT_IMAGE = 2;

    private final String placementId;
    private final int index;
    private final String ecpm;
    private DislikeInteractionCallback dislikeCallback;
    private boolean exposed;

    WindNativeAdData(String placementId, int index, String ecpm) {
        this.placementId = placementId;
        this.index = index;
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getAdPatternType() {
        return PATTERN_TEXT_IMAGE;
    }

    public String getTitle() {
        return "Sigmob ad " + index + " of " + placementId;
    }

    public String getDesc() {
        return "placement " + placementId;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getIconUrl() {
        return "sigmob://" + placementId + "/icon/" + index;
    }

    public List<SigImage> getImageList() {
        return Collections.singletonList(new SigImage("sigmob://" + placementId + "/image/" + index, 1280, 720));
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public AdAppInfo getAdAppInfo() {
        return null;
    }

    public View getWidgetView(int width, int height) {
        return null;
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            imageView.setBackgroundColor(Color.LTGRAY);
        }
    }

    public void bindMediaViewWithoutAppInfo(ViewGroup mediaView, NativeADMediaListener listener) {
    }

    /** The stand-in's ads have no video, so there is nothing to play in the media view. */
    public void bindMediaView(ViewGroup mediaView, NativeADMediaListener listener) {
    }

    /** 1 download, 2 deep link, 0 a web page (the stand-in's ads). */
    public int getInteractionType() {
        return 0;
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void bindViewForInteraction(View root, List<View> clickViews, List<View> ctaViews, View dislikeView,
                                       final NativeADEventListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked();
            }
        };
        for (List<View> views : java.util.Arrays.asList(clickViews, ctaViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(click);
                }
            }
        }
        if (dislikeView != null) {
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeCallback != null) {
                        dislikeCallback.onShow();
                        dislikeCallback.onSelected(0, "dislike", false);
                    }
                }
            });
        }
        Runnable expose = new Runnable() {
            @Override
            public void run() {
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onAdExposed();
                }
            }
        };
        if (root.isAttachedToWindow()) {
            expose.run();
        } else {
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void destroy() {
        dislikeCallback = null;
    }
}
