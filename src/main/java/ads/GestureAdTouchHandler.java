package ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import ad.interaction.AdInteraction;
import ad.gesture.SwipeConfig;
import ads.AdInteractionEvents.InteractiveTrigger;

/**
 * Fires the gesture interaction once a swipe in the configured direction passes the mode's
 * threshold.
 */
public class GestureAdTouchHandler extends AdTouchHandler {

    private interface GestureListener {

        boolean onTouch(MotionEvent motionEvent);
    }

    private class SwipeGestureListener implements GestureListener {

        private final float threshold;

        private final String direction;


        private float startX;

        private float startY;

        @Override
        public boolean onTouch(MotionEvent motionEvent) {
            // Only DOWN and UP are read; the distance is taken between those two points, and moves
            // in between are ignored.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startX = motionEvent.getX();
                startY = motionEvent.getY();
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
                float touchSlop = viewConfiguration.getScaledTouchSlop();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Movement must exceed the system touch slop, so taps never count, and must also
                // pass the threshold on either axis. For example, with a threshold of 100, dx 120
                // and dy 30 is horizontal, and it is LEFT when the start x is larger.
                boolean isMoved = (Math.abs(startX - x) > touchSlop  || Math.abs(startY - y) > touchSlop);
                if (isMoved &&
                        (Math.abs(startX - x) > threshold || Math.abs(startY - y) > threshold)) {
                    String direction;
                    float absX = Math.abs(startX - x);
                    float absY = Math.abs(startY - y);
                    // Equal distances on both axes count as vertical.
                    if (absX > absY) {
                        if (startX > x) {
                            direction = "LEFT";
                        } else {
                            direction = "RIGHT";
                        }
                    } else {
                        if (startY > y) {
                            direction = "UP";
                        } else {
                            direction = "DOWN";
                        }
                    }

                    if (direction.equalsIgnoreCase(this.direction)) {
                        // Clearing the listener means a gesture triggers at most once until
                        // createListener runs again.
                        resetGesture();
                    }
                }
            }
            // Consumes every event while a listener exists.
            return true;
        }

        private SwipeGestureListener(SwipeConfig swipeConfig, String mode) {
            this.direction = swipeConfig.getDirection(mode);
            this.threshold = swipeConfig.getThreshold(mode);
        }
    }

    private GestureListener gestureListener;

    public GestureAdTouchHandler(Context context) {
        super(context);
    }

    private void resetGesture() {
        gestureListener = null;
        triggerInteraction(InteractiveTrigger.GESTURE_INTERACTIVE_TRIGGER);
    }

    @Override
    protected void createListener() {
        if (interaction == null || interaction.getSwipeConfig() == null) {
            return;
        }

        AdInteraction adInteraction = interaction;
        CoolingManager coolingManager = (CoolingManager) ManagerRegistry
                .getInstance().getOrCreateImplement(context);
        // The "Cooling" settings apply when the cooldown key is limited or the slot is throttled.
        if(!coolingManager.isLimited(adInteraction.getCooldownKey())
                && !coolingManager.isThrottled(slotKey, adInteraction.getCooldownTime())) {
            gestureListener = new SwipeGestureListener(interaction.getSwipeConfig(), "Normal");
        } else {
            gestureListener = new SwipeGestureListener(interaction.getSwipeConfig(), "Cooling");
        }
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        // Returns false with no listener, so touches go on to other handlers.
        return gestureListener != null && gestureListener.onTouch(motionEvent);
    }

}
