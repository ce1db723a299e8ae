package xyz.calretra.ad;

import android.view.MotionEvent;

/**
 * An interaction that reads the touches on its view.
 */
public interface TouchInteractionHandler {
    /**
     * @return true when the touch was used
     */
    boolean handleTouch(MotionEvent event);
}
