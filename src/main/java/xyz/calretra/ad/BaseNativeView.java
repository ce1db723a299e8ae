package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.OptimizeModel;

/**
 * A view an ad's optimize settings lay over its target view (a larger click area, a cover). It
 * shows once attached and leaves with dismiss.
 */
public class BaseNativeView extends FrameLayout {

    protected final OptimizeModel optimizeModel;
    /** The view this one works for. */
    protected View targetView;
    /** Where the view goes when attached to a container. */
    protected Object container;
    protected AdCallback callback;

    public BaseNativeView(Context context, OptimizeModel optimizeModel) {
        super(context);
        this.optimizeModel = optimizeModel;
    }

    /**
     * Readies the view before it is attached over its target.
     */
    protected void prepare() {
        dismiss();
    }

    /**
     * Readies the view before it is attached to its container.
     */
    protected void prepareAttach() {
        dismiss();
    }

    public void attach() {
        prepare();
    }

    public void attachToContainer() {
        prepareAttach();
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.render(this, null);
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy() {
        if (callback != null) {
            callback.destroy();
        }
    }
}
