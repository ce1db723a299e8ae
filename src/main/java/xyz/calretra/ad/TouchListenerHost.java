package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A click interaction that also hands each touch on its view to a TouchListener.
 */
public class TouchListenerHost extends BaseAdView {

    public interface TouchListener {
        void onTouch(View view, MotionEvent motionEvent);
    }

    private TouchListener touchListener;

    public TouchListenerHost(Context context, String scopedViewId) {
        super(context, scopedViewId);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected void prepare() {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            if (touchListener != null) {
                touchListener.onTouch(v, event);
            }
            return false;
        });
        view.setOnClickListener(v -> onInteraction(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER));
    }
}
