/*
 * Gates interactive triggers: they reach the stored action only while the tracker is active, which
 * onAdReceived turns on and deactivate or reset turns off.
 */
package ads;

import android.view.View;

public class TouchStateTracker implements AdResultListener {
    private boolean active;
    private InteractiveAction clickAction;

    public TouchStateTracker() {
        active = false;
    }

    @Override
    public void onAdError(ActionComponent component) {
        // The component must be an InteractiveAction, and is installed as the current action.
        setAction((InteractiveAction) component);
    }

    public void trackAction(AdEvent event, View view) {
        if (active && clickAction != null && event instanceof InteractiveAction.InteractiveTrigger) {
            clickAction.trigger(view, (InteractiveAction.InteractiveTrigger) event);
        }
    }

    public void setAction(InteractiveAction action) {
        clickAction = action;
        // The action must be non-null; the tracker attaches itself to it after storing it.
        action.attach(this);
    }

    public void deactivate(Object data) {
        active = false;
    }

    public void reset() {
        active = false;
    }

    @Override
    public void onAdReceived() {
        active = true;
    }
}
