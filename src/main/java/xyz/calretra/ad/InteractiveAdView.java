/*
 * Ad view that reports both plain taps on its bound view and interactive clicks from a
 * ClickableView as click-trigger interactions.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

public class InteractiveAdView extends BaseAdView {

    public InteractiveAdView(Context context, String adSpaceId) {
        super(context, adSpaceId);
    }


    @Override
    public void bindView(View view, AdType adType) {
        // The base binding runs first; a null view then gets no listeners.
        super.bindView(view, adType);
        if (view != null) {
            // setOnClickListener replaces any click listener the view already had.
            view.setOnClickListener(v -> onViewClick(v));
            if (view instanceof ClickableView) {
                ((ClickableView) view).setInteractiveClickListener(v -> onInteractiveClick(v));
            }
        }
    }

    @Override
    protected void prepare() {
        //待扩展
    }

    private void onViewClick(View view) {
        onInteraction(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER);
    }

    /**
     * Reports the same trigger as onViewClick, so the two click sources are not told apart.
     */
    private void onInteractiveClick(View view) {
        onInteraction(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER);
    }
}
