/*
 * An overlay view that adds an extra clickable area on top of a native ad, built from the
 * click-area settings of an optimize model. When attached, it adds itself to the window's
 * android.R.id.content frame, sized relative to the target view or to the screen and placed by
 * alignment strings against the target's visible rect. Once attached to the window, it runs a
 * countdown of the configured duration and dismisses itself when that ends. If the callback hosts
 * a touch listener, touches on this view are forwarded to the touch tracker of the target's
 * AdRootLayout.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.OptimizeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.par.ClickAreaParams;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.thread.timer.cd.PauseAbleCountDown;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class ClickAreaView extends BaseNativeView {

    private PauseAbleCountDown countdown;
    /**
     * May be null; then createLayoutParams returns null, so attach adds nothing, and no countdown
     * is created.
     */
    private final ClickAreaParams clickAreaParams;

    public ClickAreaView(@NonNull Context context, @NonNull OptimizeModel optimizeModel) {
        super(context, optimizeModel);
        this.clickAreaParams = optimizeModel.getClickArea();
        // Built in the constructor so the countdown already exists when onAttachedToWindow starts
        // it.
        setupCountdown();
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        if (targetView == null) return null;

        ClickAreaParams clickAreaParams = this.clickAreaParams;
        if (clickAreaParams == null) return null;

        // Rule 0 takes the target's current size, which is 0 before layout, and rule 1 takes the
        // screen size. Any other value leaves both bases 0, so percentage sizes resolve to 0 while
        // absolute sizes still apply.
        int referenceRule = clickAreaParams.getReference();
        int baseWidth = 0, baseHeight = 0;

        if (referenceRule == 0) {
            baseWidth = targetView.getWidth();
            baseHeight = targetView.getHeight();
        }
        if (referenceRule == 1) {
            baseWidth = ScreenUtil.getScreenWidth(targetView.getContext());
            baseHeight = ScreenUtil.getScreenHeight(targetView.getContext());
        }

        int targetWidth = resolveSize(baseWidth, clickAreaParams.getWidth());
        int targetHeight = resolveSize(baseHeight, clickAreaParams.getHeight());

        // A non-positive size means nothing to show; returning null makes attach skip adding the
        // view.
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }

        Rect visibleRect = new Rect();
        targetView.getGlobalVisibleRect(visibleRect);
        int[] offsets = computeOffsets(clickAreaParams.getVerticalSpace(), clickAreaParams.getHorizontalSpace(), visibleRect, targetWidth, targetHeight);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
        // Index 0 holds the vertical offset and index 1 the horizontal one; an unmatched alignment
        // string leaves that margin at 0.
        layoutParams.topMargin = offsets[0];
        layoutParams.leftMargin = offsets[1];
        return layoutParams;
    }

    private void setupCountdown() {

        ClickAreaParams clickAreaParams = this.clickAreaParams;
        if (clickAreaParams == null) return;

        int duration = clickAreaParams.getDurationTime();
        if (duration <= 0) return;

        // Ticks come every 1000 ms but are ignored; only finishing matters, and it dismisses the
        // view.
        countdown = new PauseAbleCountDown(duration, 1000L) {
            @Override
            public void onTick(long remainingMillis) {
            }

            @Override
            public void onFinish() {
                // Cleared before dismissing so a later onAttachedToWindow does not restart a
                // countdown that has already finished.
                countdown = null;
                ClickAreaView.this.dismiss();
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Override
    public void destroy() {
        super.destroy();
        dismiss();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read into a local because onFinish can null the field.
        PauseAbleCountDown _countdown = this.countdown;
        if (_countdown != null) {
            _countdown.start();
        }
    }

    @Override
    public void setCallback(final AdCallback callback) {
        super.setCallback(callback);
        // Touches are forwarded only when the callback implements TouchListenerHost.
        if (callback instanceof TouchListenerHost) {
            ((TouchListenerHost) callback).setTouchListener(new TouchListenerHost.TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    // Touches are dropped when the target is not an AdRootLayout or it has no
                    // recorder.
                    if (ClickAreaView.this.targetView instanceof AdRootLayout) {
                        AdRootLayout rootLayout = (AdRootLayout) ClickAreaView.this.targetView;
                        TouchTracker touchRecorder = AdRootLayout.AdRootLayoutAccessor.getViewRecorder2(rootLayout);
                        if (touchRecorder != null) {
                            touchRecorder.onViewTouch(view, ClickAreaView.this.targetView, motionEvent);
                        }
                    }
                }
            });
        }
    }

    ///----------------------------------------辅助方法----------------------------------------

    private int[] computeOffsets(String verticalAlign, String horizontalAlign, Rect rect, int viewWidth, int viewHeight) {
        // The alignment checks don't exclude each other, but the keywords differ, so at most one
        // branch per axis matches. Example: top 100, bottom 500, viewHeight 200 with "center"
        // gives 100 + 200 - 100 = 200.
        int vx = 0, vy = 0;
        int[] realY = new int[2];
        if (verticalAlign.equalsIgnoreCase("top")) {
            vy = rect.top;
            realY[0] = vy;
        }
        if (verticalAlign.equalsIgnoreCase("bottom")) {
            vy = rect.bottom - viewHeight;
            realY[0] = vy;
        }
        if (verticalAlign.equalsIgnoreCase("center")) {
            vy = rect.top + (rect.bottom - rect.top) / 2 - viewHeight / 2;
            realY[0] = vy;
        }
        if (horizontalAlign.equalsIgnoreCase("left")) {
            vx = rect.left;
            realY[1] = vx;
        }
        if (horizontalAlign.equalsIgnoreCase("right")) {
            vx = rect.right - viewWidth;
            realY[1] = vx;
        }
        if (horizontalAlign.equalsIgnoreCase("center")) {
            vx = rect.left + (rect.right - rect.left) / 2 - viewWidth / 2;
            realY[1] = vx;
        }

        return realY;
    }

    /**
     * A percentage expression scales baseValue by the factor StringUtil parses; anything else is
     * read as an absolute integer size.
     */
    private int resolveSize(int baseValue, String expression) {
        if (StringUtil.modelSizeByPercent(expression)) {
            return (int) (baseValue * StringUtil.parseSizePercent(expression));
        } else {
            return StringUtil.parseInt(expression);
        }
    }

    ///----------------------------------------动作----------------------------------------
    @Override
    public void attach() {

        // prepare runs before targetView is checked.
        prepare();

        if (targetView == null)
            return;

        View rootView = targetView.getRootView();
        if (!(rootView instanceof ViewGroup)) {
            return;
        }

        // Nothing is added when the root is not a ViewGroup, has no content frame, or
        // createLayoutParams returns null.
        ViewGroup decorView = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (decorView != null) {
            FrameLayout.LayoutParams layoutParams = createLayoutParams();
            if (layoutParams != null) {
                decorView.addView(this, layoutParams);
            }
        }
    }
}
