// Stand-in for the Fission ad SDK (com.zm.fissionsdk): one loaded ad of any format. Its creative is
// a view showing the slot id: a tap is a click, its close mark closes it. A shown splash closes
// itself after 5 s; a reward video rewards after 3 s. Express and draw views report their show when
// attached to a window.
package com.zm.fissionsdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zm.fissionsdk.api.interfaces.IFission;
import com.zm.fissionsdk.api.interfaces.IFissionDraw;
import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionNative;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class FissionAd implements IFissionSplash, IFissionInterstitial, IFissionRewardVideo, IFissionDraw, IFissionNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ERROR_SHOW = 50001;

    private final FissionSlot slot;
    private final float ecpm;
    private final HashMap<Object, Object> extraInfo = new HashMap<>();
    private boolean destroyed;
    private boolean closed;
    private View expressView;

    private SplashInteractionListener splashListener;
    private InterstitialInteractionListener interstitialListener;
    private RewardVideoInteractionListener rewardListener;
    private DrawInteractionListener drawListener;
    private NativeExpressInteractionListener nativeListener;
    private IFission.VideoListener videoListener;

    FissionAd(FissionSlot slot, float ecpm) {
        this.slot = slot;
        this.ecpm = ecpm;
    }

    @Override
    public float getECpm() {
        return ecpm;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean isReady() {
        return !destroyed;
    }

    /** The creative: the slot id on a plain view, with a close mark in the corner. */
    private ViewGroup creative(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText("Fission " + slot.slotId);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(onClick);
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("X");
        close.setOnClickListener(onClose);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return root;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    // splash

    @Override
    public void setSplashInteractionListener(SplashInteractionListener listener) {
        splashListener = listener;
    }

    @Override
    public void showSplash(ViewGroup container) {
        final SplashInteractionListener l = splashListener;
        if (destroyed || container == null) {
            if (l != null) l.onShowFailed(ERROR_SHOW, "ad not ready");
            return;
        }
        final View[] view = new View[1];
        view[0] = creative(container.getContext(), v -> {
            if (l != null) l.onClick(v);
        }, v -> {
            if (l != null) l.onSkip();
            closeSplash(view[0], l);
        });
        container.addView(view[0]);
        if (l != null) {
            l.onPresent();
            l.onShow();
        }
        MAIN.postDelayed(() -> closeSplash(view[0], l), 5000);
    }

    private void closeSplash(View view, SplashInteractionListener l) {
        if (closed) return;
        closed = true;
        detach(view);
        if (l != null) l.onClose();
    }

    // interstitial

    @Override
    public void setInterstitialInteractionListener(InterstitialInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitial(Activity activity) {
        final InterstitialInteractionListener l = interstitialListener;
        if (destroyed || activity == null || content(activity) == null) {
            if (l != null) l.onShowFailed(ERROR_SHOW, "ad not ready");
            return;
        }
        content(activity).addView(creative(activity, v -> {
            if (l != null) l.onClick(v);
        }, v -> {
            detach((View) v.getParent());
            if (l != null) l.onClose();
        }));
        if (l != null) l.onShow();
    }

    // reward video

    @Override
    public void setRewardInteractionListener(RewardVideoInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void addExtraInfo(HashMap extraInfo) {
        if (extraInfo != null) this.extraInfo.putAll(extraInfo);
    }

    @Override
    public void showReward(Activity activity) {
        final RewardVideoInteractionListener l = rewardListener;
        if (destroyed || activity == null || content(activity) == null) {
            if (l != null) l.onShowFailed(ERROR_SHOW, "ad not ready");
            return;
        }
        content(activity).addView(creative(activity, v -> {
            if (l != null) l.onClick(v);
        }, v -> {
            closed = true;
            detach((View) v.getParent());
            if (l != null) l.onClose();
        }));
        if (l != null) l.onShow();
        MAIN.postDelayed(() -> {
            if (closed || l == null) return;
            l.onVideoComplete();
            Bundle extras = new Bundle();
            extras.putString("slot_id", slot.slotId);
            for (Object key : extraInfo.keySet()) {
                extras.putString(String.valueOf(key), String.valueOf(extraInfo.get(key)));
            }
            l.onRewardVerify(true, 1, extras);
        }, 3000);
    }

    // draw and native

    @Override
    public void setDrawInteractionListener(DrawInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public void setVideoListener(IFission.VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setVideoMute(boolean mute) {
    }

    private View onAttach(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    @Override
    public View getDrawView(Context context) {
        if (destroyed || context == null) return null;
        return onAttach(creative(context, v -> {
            if (drawListener != null) drawListener.onClick(v);
        }, v -> detach((View) v.getParent())), () -> {
            if (drawListener != null) drawListener.onShow();
            if (videoListener != null) videoListener.onVideoPlay();
        });
    }

    @Override
    public View getExpressView(Context context) {
        if (destroyed || context == null) return null;
        if (expressView == null) {
            expressView = onAttach(creative(context, v -> {
                if (nativeListener != null) nativeListener.onClick(v);
            }, v -> {
                detach((View) v.getParent());
                if (nativeListener != null) nativeListener.onClose();
            }), () -> {
                if (nativeListener != null) nativeListener.onShow();
            });
        }
        return expressView;
    }

    @Override
    public void setNativeExpressListener(NativeExpressInteractionListener listener) {
        nativeListener = listener;
    }

    @Override
    public void setNativeInteractionListener(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                             List<View> closeViews, View dislikeView, NativeExpressInteractionListener listener) {
        nativeListener = listener;
        List<View> clicks = clickViews != null ? clickViews : new ArrayList<View>();
        for (View view : clicks) {
            view.setOnClickListener(v -> listener.onClick(v));
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onCreativeClick(v));
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onShow();
        } else {
            onAttach(container, listener::onShow);
        }
    }

    @Override
    public View getVideoView(Context context, FissionVideoOption option) {
        return new FrameLayout(context);
    }

    @Override
    public int getMaterialType() {
        return 1;
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public String getTitle() {
        return "Fission " + slot.slotId;
    }

    @Override
    public String getDesc() {
        return "Fission ad for slot " + slot.slotId;
    }

    @Override
    public List<String> getImageList() {
        return new ArrayList<>();
    }

    @Override
    public int getMaterialWidth() {
        return 0;
    }

    @Override
    public int getMaterialHeight() {
        return 0;
    }

    @Override
    public int getAdLogo() {
        return android.R.drawable.star_on;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppIcon() {
        return "";
    }

    @Override
    public String getDeveloperName() {
        return "";
    }

    @Override
    public String getFunctionDescUrl() {
        return "";
    }

    @Override
    public String getPermissionUrl() {
        return "";
    }

    @Override
    public String getPrivacyUrl() {
        return "";
    }
}
