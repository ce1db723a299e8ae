/*
 * Turns touches on a bound ad view into interactive triggers. attachView stores the view and
 * disables the tracker, bindAdData installs a touch listener on that view, and activate re-enables
 * the tracker. Each finger release then sends the trigger to the tracker and the click listener.
 * The view must be attached before data is bound, since the listener is installed only when a view
 * is present.
 */
package ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TouchAdPresenter implements ActionInfo, AdLifecycle {

    protected final TouchStateTracker tracker;
    protected AdData adData;
    protected View adView;
    protected TouchCallback touchListener;
    private AdViewClickListener eventListener;

    public TouchAdPresenter(Context context) {
        tracker = new TouchStateTracker();
    }

    @Override
    public void bind(Object data) {
        // Data must be an AdData, or the cast throws.
        bindAdData((AdData) data);
    }

    @Override
    public void release() {}

    @Override
    public AdResultListener getTracker() {
        return tracker;
    }

    public void bindAdData(AdData data) {
        adData = data;
        attachTouchListener(data);
    }

    public void setTouchListener(TouchCallback listener) {
        touchListener = listener;
    }

    protected void attachTouchListener(AdData data) {
        if (adView != null) {
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The optional callback sees every touch event, not just releases.
                    if (touchListener != null) {
                        touchListener.onTouch2(view, motionEvent);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        onTouchUp();
                    }
                    // Returning true consumes every event, so the view's own touch and click
                    // handling does not run.
                    return true;
                }
            });
        }
    }

    // Reports the interactive trigger once the touch is released.
    protected void onTouchUp() {
        tracker.trackAction(InteractiveAction.InteractiveTrigger.OPTIMIZE_INTERACTIVE_TRIGGER, adView);
        if (eventListener != null) {
            eventListener.onViewClick(adView, InteractiveAction.InteractiveTrigger.OPTIMIZE_INTERACTIVE_TRIGGER.getEventCode());
        }
    }

    public void detach() {
        // Clears the view reference; release itself does nothing here.
        adView = null;
        release();
    }

    @Override
    public void activate() {
        tracker.onAdReceived();
    }

    @Override
    public void bindView(Object view, AdFormat format) {
        attachView((View) view, format);
    }

    public void attachView(View view, AdFormat format) {
        adView = view;
        // Trigger reports stay blocked after attaching until activate runs.
        tracker.deactivate(null);
    }

    @Override
    public void setEventListener(AdViewClickListener listener) {
        eventListener = listener;
    }

    public interface TouchCallback {
        void onTouch2(View view, MotionEvent motionEvent);
    }
}
