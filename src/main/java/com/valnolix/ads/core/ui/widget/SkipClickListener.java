package com.valnolix.ads.core.ui.widget;

import android.view.View;

/**
 * Tapping skip on a reward ad asks again first (second-confirm dialog).
 */
public final class SkipClickListener implements View.OnClickListener {
    public final RewardAdLayout layout;

    public SkipClickListener(RewardAdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showSecondConfirm();
    }
}
