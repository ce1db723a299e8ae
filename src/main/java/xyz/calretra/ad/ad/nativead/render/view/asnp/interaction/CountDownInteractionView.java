package xyz.calretra.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;

import xyz.calretra.common.v2.thread.timer.cd.PauseAbleCountDown;

/**
 * Counts seconds down in its text once rendered, and acts as clicked when the count ends.
 */
public class CountDownInteractionView extends InteractionListenerView {

    private PauseAbleCountDown countDown;

    public CountDownInteractionView(Context context) {
        super(context);
    }

    /**
     * Seconds counted when neither the node nor the media gives a time.
     */
    protected int getDefaultCountDownTime() {
        return 5;
    }

    /**
     * The node's count-down time in seconds, else the default.
     */
    protected int getCountDownTime() {
        if (renderModel != null && renderModel.getInteraction() != null
                && renderModel.getInteraction().getCountDownTime() > 0) {
            return renderModel.getInteraction().getCountDownTime();
        }
        return getDefaultCountDownTime();
    }

    @Override
    protected void onRenderReady() {
        int seconds = getCountDownTime();
        if (seconds <= 0) {
            return;
        }
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new PauseAbleCountDown(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long remainingMillis) {
                setText(String.valueOf((remainingMillis + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setText("");
                performClick();
            }

            @Override
            public void onCancel() {
            }
        };
        countDown.start();
    }

    /**
     * Runs when the view's size changes.
     */
    protected void onResized() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            onResized();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
