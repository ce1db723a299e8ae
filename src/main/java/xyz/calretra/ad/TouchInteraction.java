package xyz.calretra.ad;

import android.view.MotionEvent;

/**
 * An interaction that reads a native view's touches.
 */
public interface TouchInteraction {
    /**
     * @return true when the touch was used
     */
    boolean handleTouchEvent(MotionEvent event);
}
