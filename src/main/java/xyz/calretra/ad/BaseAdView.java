package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

/**
 * An interaction on a node's view: render binds it to the view, and each interaction the user
 * completes runs the action set with setListener.
 */
public abstract class BaseAdView implements AdCallback<View, InteractionModel> {

    protected final Context context;
    protected final String scopedViewId;
    protected InteractionModel model;
    protected AdAction adListener;
    protected View view;
    protected AdType adType;

    public BaseAdView(Context context, String scopedViewId) {
        this.context = context;
        this.scopedViewId = scopedViewId;
    }

    @Override
    public void render(View data, AdType adType) {
        bindView(data, adType);
        prepare();
    }

    public void bindView(View view, AdType adType) {
        this.view = view;
        this.adType = adType;
    }

    /**
     * Readies the interaction once bound.
     */
    protected abstract void prepare();

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void setModel(InteractionModel model) {
        this.model = model;
    }

    @Override
    public void setListener(AdAction adListener) {
        this.adListener = adListener;
    }

    /**
     * Runs the action for an interaction the user completed; the action gets the interaction's
     * code.
     */
    protected void onInteraction(InteractionActions.InteractionType type) {
        if (adListener != null && view != null) {
            adListener.handleAction(view, type.getEventCode());
        }
    }
}
