/*
 * An interaction view that forwards its lifecycle to an AdCallback. The callback is handed the
 * render model's interaction settings when it is set, and is told when the view attaches or
 * detaches. It is paused and resumed when it is a PausableInteractionHandler, and gets first
 * chance at touches when it is a TouchInteractionHandler. The interaction's execution and
 * bind-event strings are returned as the action type and the interaction type.
 */
package xyz.calretra.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import xyz.calretra.ad.ActionTarget;
import xyz.calretra.ad.AdCallback;
import xyz.calretra.ad.BaseInteractionView;
import xyz.calretra.ad.PausableInteractionHandler;
import xyz.calretra.ad.TouchInteractionHandler;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

public class InteractionListenerView extends BaseInteractionView implements ActionTarget {

    private AdCallback listener;

    public InteractionListenerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setEventListener(AdCallback listener) {
        // renderModel should be in place before this call; if it or its interaction is null, the
        // listener is stored without a model. The listener must be non-null whenever an
        // interaction exists, because setModel is called on it.
        this.listener = listener;
        RenderModel renderModel = this.renderModel;
        if (renderModel != null && renderModel.getInteraction() != null) {
            InteractionModel interactionModel = this.renderModel.getInteraction();
            this.listener.setModel(interactionModel);
        }
    }

    @Override
    public void onPauseInteraction() {
        super.onPauseInteraction();
        // super runs first in both pause and resume, so the base view changes state even when no
        // listener is set.
        if (listener == null) return;
        if (listener instanceof PausableInteractionHandler) {
            ((PausableInteractionHandler) listener).pause();
        }
    }

    @Override
    public void onResumeInteraction() {
        super.onResumeInteraction();
        if (listener == null) return;
        if (listener instanceof PausableInteractionHandler) {
            ((PausableInteractionHandler) listener).resume();
        }
    }

    @Override
    public String getActionType() {
        // Both type getters return null when there is no render model or no interaction.
        if (renderModel != null && renderModel.getInteraction() != null) {
            return renderModel.getInteraction().getExecution();
        }
        return null;
    }

    @Override
    public String getInteractionType() {
        if (renderModel != null && renderModel.getInteraction() != null) {
            return renderModel.getInteraction().getBindEvent();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onViewAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onViewDetached();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A true result from handleTouch consumes the event and skips normal View handling; false,
        // or any other kind of listener, falls through to super.
        if (listener != null && listener instanceof TouchInteractionHandler && ((TouchInteractionHandler) listener).handleTouch(event))
            return true;
        return super.onTouchEvent(event);
    }
}
