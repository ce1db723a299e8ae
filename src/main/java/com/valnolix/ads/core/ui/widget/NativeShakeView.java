/*
 * A shake badge built as a FrameLayout: a fixed bold white title on a rounded background, with a
 * hand image placed at the frame's default top-start corner. Starting is always posted as a
 * NativeShakeStartRunnable, and stopping goes through cancelFingerAnim, which cancels mHandAnim on
 * the main thread or posts a NativeShakeStopRunnable. Attaching calls show(), detaching calls
 * hide(), and a global layout listener is registered during construction.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolix.ads.R;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAssets;

public class NativeShakeView extends FrameLayout {

    private final String TITLE = "摇一摇";

    /**
     * Both sizes are dp values read only by initView during construction.
     */
    private float handSize = 35;
    private float textSize = 12;

    ImageView mHandView;

    /**
     * cancelFingerAnim cancels this animator only when both it and mHandView are non-null.
     */
    ObjectAnimator mHandAnim;
    ViewTreeObserver viewTreeObserver;


    public NativeShakeView(Context context) {
        this(context, null);
    }

    public NativeShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children are built before the layout listener is registered.
        initView();
        viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new NativeShakeLayoutListener(this));
    }

    /**
     * 关闭手指动画
     */
    final void cancelFingerAnim() {
        // Animator and layer changes run only on the main thread; from any other thread, the stop
        // is posted to this view instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Animator handAnim = mHandAnim;
            if (handAnim != null && mHandView != null) {
                handAnim.cancel();
                // Returns the hand to no layer once its animation is cancelled.
                mHandView.setLayerType(LAYER_TYPE_NONE, null);
            }
        } else {
            post(new NativeShakeStopRunnable(this));
        }
    }

    /**
     * 初始化shake布局内容
     */
    private void initView() {
        TextView titleTextView = new TextView(getContext());
        // An 82×25dp centered label. Right-aligned text with 7dp right padding pushes the title
        // toward the right edge.
        LayoutParams layoutParams = new LayoutParams(DimenUtils.dpToPx(getContext(), 82), DimenUtils.dpToPx(getContext(), 25));
        layoutParams.gravity = Gravity.CENTER;
        titleTextView.setPadding(0, 0, DimenUtils.dpToPx(getContext(), 7), 0);
        titleTextView.setBackgroundResource(R.drawable.valnolix_native_shake_bg_75);
        titleTextView.setText(TITLE);
        // setTextSize(float) interprets the value as sp.
        titleTextView.setTextSize(textSize);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        titleTextView.setLayoutParams(layoutParams);
        addView(titleTextView);

        mHandView = new ImageView(getContext());
        LayoutParams handParams = new LayoutParams(
                DimenUtils.dpToPx(getContext(), handSize),
                DimenUtils.dpToPx(getContext(), handSize)
        );
        mHandView.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(getContext(), "valnolix/ic_red_shake.png"));
        addView(mHandView, handParams);
    }

    public void hide() {
        // The view is set to GONE before the animation is cancelled, and both steps run on every
        // detach.
        setVisibility(View.GONE);
        cancelFingerAnim();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pre-attach observer has been merged into the window's, so keep the live one.
        viewTreeObserver = getViewTreeObserver();
        // Makes the view visible and queues the animation start each time it is attached.
        show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        startAnimation();
    }

    public void startAnimation() {
        // Posting runs the start on the main thread after pending work, including after it is
        // called from other threads.
        post(new NativeShakeStartRunnable(this));
    }

}
