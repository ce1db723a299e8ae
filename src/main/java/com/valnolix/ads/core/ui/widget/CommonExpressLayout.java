/*
 * Provides a plain express layout that adds nothing to BaseExpressLayout: the attach and detach
 * overrides only call super, and it reports no hot-region view and no shake view by returning null
 * for both.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.view.View;

import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;

public class CommonExpressLayout extends BaseExpressLayout {

    public CommonExpressLayout(Context context, AdEntry adData, ValnoLixAdSlot adSlot, AdSlotConfig adConfig) {
        super(context, adData, adSlot, adConfig);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public ShakeView getShakeView() {
        return null;
    }
}
