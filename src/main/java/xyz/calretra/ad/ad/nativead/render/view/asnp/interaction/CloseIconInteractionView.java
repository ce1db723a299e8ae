/*
 * Turns a countdown interaction view into a square close icon by clearing its text, using a close
 * drawable as its background and shrinking it to its shorter side. The countdown length is the
 * video asset's duration when that is positive, otherwise the parent's value. The parent's
 * render-ready step only runs when the render model's interaction asks for auto close.
 */
package xyz.calretra.ad.ad.nativead.render.view.asnp.interaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.amps.R;

public class CloseIconInteractionView extends CountDownInteractionView {

    public CloseIconInteractionView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getDefaultCountDownTime() {
        return 0;
    }

    @Override
    protected int getCountDownTime() {
        AssetModel videoAssetModel = this.assetModel;
        if (videoAssetModel != null) {
            VideoModel videoModel = videoAssetModel.getVideo();
            // A duration of 0 or less counts as missing: a duration of 15 returns 15, while 0
            // falls through to super.getCountDownTime.
            if (videoModel != null && videoModel.getVideoDuration() > 0) {
                return videoModel.getVideoDuration();
            }
        }
        return super.getCountDownTime();
    }

    @Override
    protected void onRenderReady() {
        // The icon styling is applied on every render, but super.onRenderReady is skipped unless
        // the interaction exists and isAutoClose is true.
        applyCloseIconStyle();
        RenderModel renderModel = this.renderModel;
        if (renderModel != null && renderModel.getInteraction() != null
                && this.renderModel.getInteraction().isAutoClose()) {
            super.onRenderReady();
        }
    }

    @Override
    protected void onResized() {
        // Applied again after a resize because the new layout params may no longer be square.
        applyCloseIconStyle();
    }

    private void applyCloseIconStyle() {
        setText("");
        Drawable closeIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.asnp_interaction_icon_close, null);
        setBackground(closeIcon);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // getLayoutParams must be non-null here, so the view needs layout params before this runs;
        // for example, 120 by 80 becomes 80 by 80.
        int min = Math.min(layoutParams.width, layoutParams.height);
        layoutParams.height = layoutParams.width = min;
        setLayoutParams(layoutParams);
    }
}
