/*
 * Forwards window attach and detach, visibility, screen changes and touches from this ad view to
 * an attached ActionInfo listener, and reports action and interaction types from the inherited
 * adData's interaction info. Extra listener abilities are found by instanceof: a ProgressListener
 * hears visibility and screen changes, and a GestureAdTouchHandler sees touches first.
 */
package ads;

import android.content.Context;
import android.view.MotionEvent;

public class AdContainerView2 extends BaseAdView implements ActionTypeSource, AdTouchable {

    /**
     * Null until setListener runs; each forwarding method checks for null first.
     */
    private ActionInfo actionInfo;

    private ViewCallback viewCallback;

    public AdContainerView2(Context context) {
        super(context);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Base ready handling runs first; the callback, if set, is told afterwards and receives
        // this view.
        if (viewCallback != null) {
            viewCallback.onViewReady(this);
        }
    }

    @Override
    public void onScreenChanged(boolean visible) {
        super.onScreenChanged(visible);
        if (actionInfo != null && actionInfo instanceof ProgressListener) {
            ((ProgressListener) actionInfo).onScreenChanged();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (actionInfo != null && actionInfo instanceof ProgressListener) {
            ((ProgressListener) actionInfo).onVisibilityChanged(visible);
        }
    }

    @Override
    public void setListener(ActionInfo listener) {
        actionInfo = listener;
        // Interaction info is bound only at this moment; if adData or its info is still missing,
        // the listener is stored unbound. When info exists the listener must be non-null, since
        // bindInteraction is called on it.
        if (adData != null
                && adData.getInteractionInfo() != null) {
            InteractionHolder.InteractionInfo info = adData.getInteractionInfo();
            actionInfo.bindInteraction(info);
        }
    }

    @Override
    public String getActionType() {
        String actionType = null;
        if (adData != null
                && adData.getInteractionInfo() != null) {
            actionType = adData.getInteractionInfo().getActionType();
        }
        return actionType;
    }

    @Override
    public String getInteractionType() {
        String interactionType = null;
        if (adData != null
                && adData.getInteractionInfo() != null) {
            interactionType = adData.getInteractionInfo().getInteractionType();
        }
        return interactionType;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (actionInfo != null) {
            actionInfo.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (actionInfo != null) {
            actionInfo.onDetached();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A handler that returns true consumes the touch and the base view never sees it;
        // otherwise the base view handles it.
        if (actionInfo != null
                && actionInfo instanceof GestureAdTouchHandler) {
            GestureAdTouchHandler handler = (GestureAdTouchHandler) actionInfo;
            if (handler.handleTouch(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCallback(ViewCallback callback) {
        viewCallback = callback;
    }
}
