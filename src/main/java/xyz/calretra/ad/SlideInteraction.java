package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;

/**
 * A swipe: a press moved in the node's direction (UP, DOWN, LEFT, RIGHT) past its distance (dp)
 * triggers the gesture once per press.
 */
public class SlideInteraction extends BaseAdView implements TouchInteractionHandler {

    private static final int DEFAULT_DISTANCE_DP = 50;

    private float downX;
    private float downY;
    private boolean triggered;

    public SlideInteraction(Context context, String scopedViewId) {
        super(context, scopedViewId);
    }

    @Override
    protected void prepare() {
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                triggered = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!triggered && passed(event.getX() - downX, event.getY() - downY)) {
                    triggered = true;
                    onInteraction(InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER);
                }
                return true;
            default:
                return false;
        }
    }

    private boolean passed(float dx, float dy) {
        SlideModel slide = model != null ? model.getSlide() : null;
        String direction = slide != null ? slide.getDirection("") : "UP";
        int distanceDp = slide != null && slide.getDistance("") > 0 ? slide.getDistance("") : DEFAULT_DISTANCE_DP;
        float distance = ScreenUtil.Calculate.dip2px(context, distanceDp);
        if ("DOWN".equalsIgnoreCase(direction)) {
            return dy >= distance;
        }
        if ("LEFT".equalsIgnoreCase(direction)) {
            return -dx >= distance;
        }
        if ("RIGHT".equalsIgnoreCase(direction)) {
            return dx >= distance;
        }
        return -dy >= distance;
    }
}
