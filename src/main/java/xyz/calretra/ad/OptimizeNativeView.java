/*
 * A native ad view built from an OptimizeModel that keeps fixed autoplay and mute flags and, when
 * attached, fills its container completely.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.OptimizeModel;

public class OptimizeNativeView extends BaseNativeView {

    /**
     * Both flags are set once in the constructor; callers read them only through getMuted and
     * getAutoPlay.
     */
    private final boolean autoPlay;
    private final boolean muted;
    public OptimizeNativeView(@NonNull Context context, OptimizeModel optimizeModel, boolean autoPlay, boolean muted) {
        super(context, optimizeModel);
        this.autoPlay = autoPlay;
        this.muted = muted;
    }

    @Override
    public void attachToContainer() {
        // prepareAttach runs before the view is added; the view is added with MATCH_PARENT width
        // and height only when container is a ViewGroup, otherwise nothing is added.
        prepareAttach();
        if (container instanceof ViewGroup) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) container).addView(this, lp);
        }
    }

    public boolean getMuted() {
        return muted;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }
}
