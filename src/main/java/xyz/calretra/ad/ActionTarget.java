/*
 * Ad render view that also takes an event listener and reports its interaction and action types.
 */
package xyz.calretra.ad;

public interface ActionTarget extends AdRenderView {
    void setEventListener(final AdCallback callback);

    String getInteractionType();
    String getActionType();
}
