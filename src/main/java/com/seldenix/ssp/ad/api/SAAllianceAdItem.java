package com.seldenix.ssp.ad.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.seldenix.ssp.ad.api.draw.SADrawAd;
import com.seldenix.ssp.ad.api.draw.SADrawAdInteractionListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdVideoListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.bean.RewardInfo;

import org.json.JSONObject;

/**
 * One ad the YT ad server answered with, in whichever format it was loaded as. Its view is its
 * title and description; a tap is a click, being attached to a window is the show. Only the
 * listener of the loaded format is ever set.
 */
class SAAllianceAdItem implements SASplashAd, SAInterstitialAd, SARewardVideoAd, SADrawAd, SAExpressFeedAd, SABannerAd {
    static final long SPLASH_MILLIS = 5000;
    static final long REWARD_MILLIS = 3000;

    final String adId;
    final String price;
    final String title;
    final String desc;
    final String rewardName;
    final String rewardAmount;
    final SAAllianceAdParams params;
    final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private View view;
    private boolean shown;
    private boolean destroyed;

    SASplashAdInteractionListener splashListener;
    SAInterstitialAdInteractionListener interstitialListener;
    SARewardVideoAdInteractionListener rewardListener;
    SADrawAdInteractionListener drawListener;
    SADrawAdVideoListener drawVideoListener;
    SAExpressFeedAdInteractionListener feedListener;
    SABannerAdInteractionListener bannerListener;

    SAAllianceAdItem(JSONObject ad, SAAllianceAdParams params, Context context) {
        adId = ad.optString("adId");
        price = ad.optString("price");
        title = ad.optString("title");
        desc = ad.optString("desc");
        rewardName = ad.optString("rewardName");
        rewardAmount = ad.optString("rewardAmount");
        this.params = params;
        this.context = context;
    }

    View getView() {
        if (view == null) {
            TextView text = new TextView(context);
            text.setText(title + "\n" + desc);
            text.setOnClickListener(v -> onClick());
            text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = text;
        }
        return view;
    }

    private void onShow() {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        if (splashListener != null) splashListener.onAdShow();
        if (interstitialListener != null) interstitialListener.onAdShow();
        if (rewardListener != null) rewardListener.onAdShow();
        if (drawListener != null) drawListener.onAdShow();
        if (drawVideoListener != null) drawVideoListener.onVideoStartPlay();
        if (feedListener != null) feedListener.onAdShow();
        if (bannerListener != null) bannerListener.onAdShow();
    }

    private void onClick() {
        if (splashListener != null) splashListener.onAdClick();
        if (interstitialListener != null) interstitialListener.onAdClick();
        if (rewardListener != null) rewardListener.onAdClick();
        if (drawListener != null) drawListener.onAdClick();
        if (feedListener != null) feedListener.onAdClick();
        if (bannerListener != null) bannerListener.onAdClick();
    }

    /**
     * Shows the splash in the container: a skip mark skips it, else it times over after
     * {@link #SPLASH_MILLIS}.
     */
    void showSplash(ViewGroup container) {
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView skip = new TextView(container.getContext());
        skip.setText("skip");
        layout.addView(skip);
        layout.addView(getView());
        container.addView(layout);
        skip.setOnClickListener(v -> {
            if (layout.getParent() != null) {
                container.removeView(layout);
                if (splashListener != null) splashListener.onAdSkip();
            }
        });
        main.postDelayed(() -> {
            if (layout.getParent() != null) {
                container.removeView(layout);
                if (splashListener != null) splashListener.onAdTimeOver();
            }
        }, SPLASH_MILLIS);
    }

    /**
     * Shows an interstitial or reward video over the Activity; closing it dismisses it. A reward
     * video is watched to its end after {@link #REWARD_MILLIS}, which grants the reward.
     */
    void showOver(Context activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(getView());
        dialog.setOnDismissListener(d -> {
            if (interstitialListener != null) interstitialListener.onAdDismiss();
            if (rewardListener != null) rewardListener.onAdClose();
        });
        dialog.show();
        if (rewardListener != null) {
            main.postDelayed(() -> {
                if (rewardListener != null && !destroyed && dialog.isShowing()) {
                    rewardListener.onVideoComplete();
                    rewardListener.onRewardVerify(new RewardInfo(true, 0, "", rewardName, rewardAmount, adId,
                            params.getUserId(), params.getExtraInfo()));
                }
            }, REWARD_MILLIS);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public String getECPM() {
        return price;
    }

    @Override
    public void render() {
        View adView = getView();
        if (drawVideoListener != null) drawVideoListener.onVideoLoad();
        if (drawListener != null) drawListener.onRenderSuccess(adView);
        if (feedListener != null) feedListener.onRenderSuccess(adView);
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        splashListener = listener;
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setDrawAdInteractionListener(SADrawAdInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public void setDrawAdVideoListener(SADrawAdVideoListener listener) {
        drawVideoListener = listener;
    }

    @Override
    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public void setBannerAdInteractionListener(SABannerAdInteractionListener listener) {
        bannerListener = listener;
    }
}
