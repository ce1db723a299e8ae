/*
 * Native ad view that hands user interaction to an AdCallback listener. setEventListener passes
 * the render model's interaction config to the listener, start and stop forward to it when it is a
 * StartableInteraction, window attach and detach show and destroy it, and touches go to it first
 * when it is a TouchInteraction. The same interaction config answers the action type and
 * interaction type queries.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

public class InteractiveNativeView extends BaseRenderView implements ActionTarget {
    @Override
    public void setEventListener(AdCallback listener) {
        // Only a listener set before the view is attached gets show called, since show runs from
        // onAttachedToWindow.
        this.listener = listener;
        if (renderModel != null && renderModel.getInteraction() != null) {
            InteractionModel textInteractionConfig = renderModel.getInteraction();
            listener.setModel(textInteractionConfig);
        }
    }

    @Override
    public void start() {
        super.start();
        if (listener instanceof StartableInteraction) {
            ((StartableInteraction) listener).start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (listener instanceof StartableInteraction) {
            ((StartableInteraction) listener).stop();
        }
    }

    private AdCallback listener;

    @Override
    public String getActionType() {
        // Both type getters return null when there is no render model or it has no interaction
        // config.
        if (renderModel == null || renderModel.getInteraction() == null) return null;
        return renderModel.getInteraction().getExecution();
    }

    @Override
    public String getInteractionType() {
        if (renderModel == null || renderModel.getInteraction() == null) return null;
        return renderModel.getInteraction().getBindEvent();
    }

    public InteractiveNativeView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            // Attaching shows the listener and detaching destroys it.
            listener.show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.destroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A TouchInteraction that returns true consumes the event; every other case, including a
        // null listener, falls through to the base view's handling.
        if (listener != null && (listener instanceof TouchInteraction) && ((TouchInteraction) listener).handleTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

}
