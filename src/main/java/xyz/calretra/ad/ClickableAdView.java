package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

/**
 * A click interaction on the whole view.
 */
public class ClickableAdView extends BaseAdView {

    public ClickableAdView(Context context, String scopedViewId) {
        super(context, scopedViewId);
    }

    @Override
    protected void prepare() {
        if (view != null) {
            view.setOnClickListener((View v) -> onInteraction(InteractionActions.InteractionType.CLICK_INTERACTIVE_TRIGGER));
        }
    }
}
