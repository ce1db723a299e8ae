package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.utils.AdTemplateBuilder;

/**
 * An interstitial / reward / express ad's layout: the template view of the ad's templateId
 * (AdTemplateBuilder) fills it; the template's video player, when any, lands in videoPlayer.
 * Subclasses add their interaction views in initView after calling super.
 */
public abstract class BaseExpressLayout extends FrameLayout implements AbsExpressContainer {
    public final AdEntry valnoLixAd;
    public final ValnoLixAdSlot adSlot;
    public final AdSlotConfig adSlotConfig;
    public final boolean withAnimation;
    public final AdTemplateBuilder templateViewFactory;
    public VideoPlayerView videoPlayer;
    public View templateView;

    public BaseExpressLayout(Context context, AdEntry ad, ValnoLixAdSlot adSlot, AdSlotConfig adSlotConfig) {
        this(context, ad, adSlot, adSlotConfig, false);
    }

    public BaseExpressLayout(Context context, AdEntry ad, ValnoLixAdSlot adSlot, AdSlotConfig adSlotConfig, boolean withAnimation) {
        super(context);
        this.valnoLixAd = ad;
        this.adSlot = adSlot;
        this.adSlotConfig = adSlotConfig;
        this.withAnimation = withAnimation;
        this.templateViewFactory = new AdTemplateBuilder(adSlotConfig);
        this.templateViewFactory.playerHolder = new BaseExpressLayoutHolder(this);
        initView();
    }

    public void initView() {
        templateView = templateViewFactory.createTemplateView(getContext(), valnoLixAd, adSlot);
        if (templateView != null) {
            ViewGroup.LayoutParams lp = templateView.getLayoutParams();
            FrameLayout.LayoutParams p = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp
                    : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            p.gravity = android.view.Gravity.CENTER;
            addView(templateView, p);
        }
    }

    @Override
    public View getAdView() {
        return templateView;
    }

    @Override
    public Rect getClickRect() {
        if (templateView == null) {
            return null;
        }
        Rect rect = new Rect();
        templateView.getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public ViewGroup getRoot() {
        return this;
    }

    @Override
    public VideoPlayerView getVideoView() {
        return videoPlayer;
    }
}
