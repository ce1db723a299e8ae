/*
 * Ad view that passes its window attach and detach events, and its touches, to an AdEventListener,
 * and exposes the action and interaction types of its ad data's interaction. Setting a listener at
 * once hands it the current interaction when one exists. Attach and detach callbacks fire only
 * while a listener is set. A listener that is a TouchAwareListener sees each touch first, and the
 * default view handling runs when it returns false.
 */
package ads;

import android.content.Context;
import android.view.MotionEvent;

import addata.AdData;
import interaction.AdInteraction;

public class AdContainerView extends BaseAdView implements AdActionInfo {
    protected AdEventListener listener;

    public AdContainerView(Context context) {
        super(context);
    }

    @Override
    public void setAdListener(AdEventListener listener) {
        this.listener = listener;

        // If adData or its interaction is null, no callback happens, but the listener is still
        // stored for the lifecycle and touch hooks.
        if (adData != null && adData.getInteraction() != null) {
            AdInteraction interaction = adData.getInteraction();
            listener.onInteraction(interaction);
        }
    }

    @Override
    public String getActionType() {
        // Both type getters return null when there is no ad data or no interaction.
        if (adData != null && adData.getInteraction() != null) {
            return adData.getInteraction().getActionType();
        }
        return null;
    }

    @Override
    public String getInteractionType() {
        if (adData != null && adData.getInteraction() != null) {
            return adData.getInteraction().getInteractionType();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetached();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && listener instanceof TouchAwareListener) {
            TouchAwareListener touchListener = (TouchAwareListener) listener;
            if (touchListener.handleTouch(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

}
