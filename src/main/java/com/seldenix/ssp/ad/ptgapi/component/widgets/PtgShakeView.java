package com.seldenix.ssp.ad.ptgapi.component.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * The "shake your phone" hint: an icon that rocks while the view is on screen.
 */
public class PtgShakeView extends FrameLayout {
    public View shakeIcon;
    public Animation shakeAnimation;

    public PtgShakeView(Context context) {
        this(context, null);
    }

    public PtgShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shakeIcon = new View(context);
        shakeIcon.setBackgroundColor(Color.WHITE);
        addView(shakeIcon, new LayoutParams(60, 100));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shakeAnimation = new RotateAnimation(-20f, 20f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setDuration(300);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeIcon.startAnimation(shakeAnimation);
    }
}
