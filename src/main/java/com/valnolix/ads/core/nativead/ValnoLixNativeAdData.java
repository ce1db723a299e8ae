package com.valnolix.ads.core.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnolix.ads.common.track.event.ExposureEvent;
import com.valnolix.ads.common.utils.DeepLinkHelper;
import com.valnolix.ads.common.utils.ViewVisibilityListener;
import com.valnolix.ads.common.utils.ViewVisibilityUtils;
import com.valnolix.ads.common.utils.VisibilityCallback;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.interfaces.IValnoLixMaterialData;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AppInformation;
import com.valnolix.ads.core.modle.MaterialData;
import com.valnolix.ads.core.nativeex.template.MediaBinder;

import java.util.List;
import java.util.Map;

/**
 * One loaded native ad: its material for the host's own layout, its media view, and the binding
 * of the host's views (clicks open the ad, the close view closes it, exposure when the root is
 * seen).
 */
public final class ValnoLixNativeAdData implements IValnoLixMaterialData {
    public final Context context;
    public final ValnoLixAdSlot slot;
    public final AdEntry entry;
    public final MaterialData material;
    public NativeAdEventListener eventListener;
    public NativeVideoListener videoListener;
    public FrameLayout mediaView;
    public ViewVisibilityListener visibilityListener;
    public boolean exposed;

    public ValnoLixNativeAdData(Context context, ValnoLixAdSlot slot, AdEntry entry) {
        this.context = context;
        this.slot = slot;
        this.entry = entry;
        this.material = new MaterialData(entry);
    }

    public void setVideoListener(NativeVideoListener listener) {
        this.videoListener = listener;
        VideoPlayerView player = getPlayer();
        if (player != null) {
            player.setNativeVideoListener(listener);
        }
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.eventListener = listener;
    }

    /** The ad's image or video, built once. */
    public View getAdMediaView() {
        if (mediaView == null) {
            mediaView = new FrameLayout(context);
            MediaBinder.bindMedia(mediaView, entry);
            VideoPlayerView player = getPlayer();
            if (player != null && videoListener != null) {
                player.setNativeVideoListener(videoListener);
            }
        }
        return mediaView;
    }

    private VideoPlayerView getPlayer() {
        if (mediaView != null && mediaView.getChildCount() > 0 && mediaView.getChildAt(0) instanceof VideoPlayerView) {
            return (VideoPlayerView) mediaView.getChildAt(0);
        }
        return null;
    }

    public void bindAdToView(final Context ctx, final ViewGroup root, List<View> clickViews, View closeView) {
        if (root == null) {
            if (eventListener != null) {
                eventListener.onShowError(new AdError(5, "no view to bind"));
            }
            return;
        }
        final ExposureEvent event = new ExposureEvent();
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.width = root.getWidth();
                event.height = root.getHeight();
                DeepLinkHelper.openDeepLink(ctx, entry, event, null);
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onAdClose();
                    }
                }
            });
        }
        visibilityListener = ViewVisibilityUtils.observeVisibility(root, new VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean visible, boolean forced) {
                if (visible && !exposed) {
                    exposed = true;
                    if (eventListener != null) {
                        eventListener.onAdExposed();
                    }
                }
            }
        });
    }

    public AppInformation getAppInformation() {
        return entry.getAppInformation();
    }

    public String getImgUrl() {
        return entry.info.gifUrl;
    }

    public List getImgUrls() {
        return entry.info.getImageInfoList();
    }

    public void onPause() {
        VideoPlayerView player = getPlayer();
        if (player != null) {
            player.pause();
        }
    }

    public void onResume() {
        VideoPlayerView player = getPlayer();
        if (player != null && player.prepared) {
            player.start();
        }
    }

    public void destroy() {
        VideoPlayerView player = getPlayer();
        if (player != null) {
            player.release();
        }
        eventListener = null;
    }

    @Override public long getEcpm() { return material.getEcpm(); }

    @Override public void notifyWin(float price) { material.notifyWin(price); }

    @Override public void notifyLoss(float price, LOSS_REASON reason, String message) { material.notifyLoss(price, reason, message); }

    @Override public String getCreativeId() { return material.getCreativeId(); }

    @Override public int getAdMaterialType() { return material.getAdMaterialType(); }

    @Override public Map getExtra() { return material.getExtra(); }

    @Override public String getDescription() { return material.getDescription(); }

    @Override public String getTitle() { return material.getTitle(); }

    @Override public List getImageInfoList() { return material.getImageInfoList(); }

    @Override public String getLogoUrl() { return material.getLogoUrl(); }
}
