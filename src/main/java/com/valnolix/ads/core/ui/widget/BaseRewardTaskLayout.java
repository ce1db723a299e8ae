package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;

/**
 * The reward task overlay: built by initView, then switched to failed / done and told the time
 * left.
 */
public abstract class BaseRewardTaskLayout extends FrameLayout {
    public final AdEntry adData;
    public final AdSlotConfig adConfig;

    public BaseRewardTaskLayout(Context context, AdEntry adData, AdSlotConfig adConfig) {
        super(context);
        this.adData = adData;
        this.adConfig = adConfig;
        initView();
    }

    public abstract void initView();

    public abstract void switchFail();

    public abstract void switchSuccess();

    public abstract void updateLeftTime(int leftTime);
}
