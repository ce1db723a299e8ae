package xyz.calretra.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the last press and release on an ad: where (in the touched view and on screen), when,
 * and the bound view's position and size at the press.
 */
class TouchTrackerImpl implements TouchTracker {

    private final TouchInfo touchInfo = new TouchInfo();
    private View boundView;

    @Override
    public void onTouch(MotionEvent event) {
        record(event, event.getX(), event.getY());
    }

    /**
     * A touch on parent, measured from target's corner.
     */
    @Override
    public void onViewTouch(View parent, View target, MotionEvent event) {
        int[] parentAt = new int[2];
        int[] targetAt = new int[2];
        parent.getLocationOnScreen(parentAt);
        target.getLocationOnScreen(targetAt);
        bindView(target);
        record(event, event.getX() + parentAt[0] - targetAt[0], event.getY() + parentAt[1] - targetAt[1]);
    }

    @Override
    public void bindView(View view) {
        this.boundView = view;
    }

    @Override
    public TouchInfo getTouchInfo() {
        return touchInfo;
    }

    private void record(MotionEvent event, float x, float y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.markDownTime();
                touchInfo.setDown(x, y);
                touchInfo.setRawDown(event.getRawX(), event.getRawY());
                if (boundView != null) {
                    touchInfo.captureView(boundView);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.markUpTime();
                touchInfo.setUp(x, y);
                touchInfo.setRawUp(event.getRawX(), event.getRawY());
                break;
            default:
                break;
        }
    }
}
