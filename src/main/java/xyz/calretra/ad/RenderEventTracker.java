package xyz.calretra.ad;

import android.view.View;

/**
 * An action's tracker: passes what the action did to the listener bound to it.
 */
public class RenderEventTracker implements Bindable<AdActions.ActionListener, Object, View> {

    private AdActions.ActionListener listener;

    @Override
    public void setListener(AdActions.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        listener = null;
    }

    public void onAction(AdActions.AdAction action, View view) {
        if (listener != null) {
            listener.onAction(action, view);
        }
    }
}
