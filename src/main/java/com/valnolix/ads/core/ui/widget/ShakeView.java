package com.valnolix.ads.core.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAssets;

/**
 * The "摇一摇" hint: a dark circle with a rocking hand/phone icon, a spreading ring and a label.
 */
public class ShakeView extends FrameLayout {
    public ImageView mHandView;
    public ObjectAnimator mHandAnim;
    public final AnimatedBorderCircleDrawable circleDrawable = new AnimatedBorderCircleDrawable();

    public ShakeView(Context context) {
        this(context, 40f, 12f);
    }

    public ShakeView(Context context, float handSizeDp, float textSizeSp) {
        super(context);
        setClipChildren(false);
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#80000000"));
        setBackground(bg);
        setForeground(circleDrawable);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        mHandView = new ImageView(context);
        mHandView.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(context, "valnolix/ic_phone_shake.png"));
        int hand = DimenUtils.dpToPx(context, handSizeDp);
        column.addView(mHandView, new LinearLayout.LayoutParams(hand, hand));
        TextView label = new TextView(context);
        label.setText("摇一摇");
        label.setTextColor(Color.WHITE);
        label.setTextSize(textSizeSp);
        column.addView(label);
        addView(column, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startAnimation() {
        post(new ShakeViewStartRunnable(this));
    }

    public void hide() {
        post(new ShakeViewStopRunnable(this));
        circleDrawable.stop();
    }

    public void cancelFingerAnim() {
        if (mHandAnim != null) {
            mHandAnim.cancel();
            mHandAnim = null;
        }
    }

    public static final class Builder {
        private float handSize = 40f;
        private float textSize = 12f;

        public Builder setHandSize(float dp) {
            this.handSize = dp;
            return this;
        }

        public Builder setTextSize(float sp) {
            this.textSize = sp;
            return this;
        }

        public ShakeView build(Context context) {
            return new ShakeView(context, handSize, textSize);
        }
    }
}
