package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.modle.AdSlotConfig;

/**
 * The "leave now and lose the reward?" dialog of a reward ad: a reward button (its container is
 * handed to the ad for the continue / get-reward tap) and a reject text that tells the callback.
 */
public final class SecondConfirmLayout extends FrameLayout {

    /** The user gave up the reward. */
    public interface ActionCallback {
        void clickReject();
    }

    public final AdSlotConfig adConfig;
    public ActionCallback callback;
    private final FrameLayout rewardContainer;
    private final TextView rewardText;

    public SecondConfirmLayout(Context context, AdSlotConfig adConfig) {
        super(context);
        this.adConfig = adConfig;
        setBackgroundColor(Color.parseColor("#99000000"));
        LinearLayout dialog = new LinearLayout(context);
        dialog.setOrientation(LinearLayout.VERTICAL);
        dialog.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DimenUtils.dpToPx(context, 16);
        dialog.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DimenUtils.dpToPx(context, 12));
        dialog.setBackground(bg);
        TextView message = new TextView(context);
        message.setText("继续观看视频即可获得奖励");
        message.setTextColor(Color.BLACK);
        message.setTextSize(16);
        dialog.addView(message);
        rewardContainer = new FrameLayout(context);
        rewardText = new TextView(context);
        rewardText.setText("继续观看");
        rewardText.setTextColor(Color.WHITE);
        rewardText.setGravity(Gravity.CENTER);
        rewardText.setBackgroundColor(Color.parseColor("#FF3D7CF4"));
        rewardContainer.addView(rewardText, new FrameLayout.LayoutParams(DimenUtils.dpToPx(context, 200), DimenUtils.dpToPx(context, 40)));
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rp.topMargin = pad;
        dialog.addView(rewardContainer, rp);
        TextView reject = new TextView(context);
        reject.setText("放弃奖励");
        reject.setTextColor(Color.GRAY);
        reject.setPadding(0, pad, 0, 0);
        reject.setOnClickListener(new SecondConfirmClickListener(this));
        dialog.addView(reject);
        addView(dialog, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void updateRewardText(String text) {
        rewardText.setText(text);
    }

    public FrameLayout getRewardContainer() {
        return rewardContainer;
    }
}
