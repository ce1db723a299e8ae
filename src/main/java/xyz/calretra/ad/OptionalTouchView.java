package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;

/**
 * An interaction that counts a touch lifted inside the view as a click.
 */
public class OptionalTouchView extends BaseAdView implements TouchInteractionHandler {

    public OptionalTouchView(Context context, String scopedViewId) {
        super(context, scopedViewId);
    }

    @Override
    protected void prepare() {
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && view != null && event.getX() >= 0
                && event.getY() >= 0 && event.getX() < view.getWidth() && event.getY() < view.getHeight()) {
            onInteraction(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER);
        }
        return true;
    }
}
