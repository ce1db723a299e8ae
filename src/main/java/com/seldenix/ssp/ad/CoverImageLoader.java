/*
 * Handles the result of loading a cover image for a web ad container. Nothing happens once the
 * container is destroyed or finished. A null bitmap or missing cover view is logged and reported
 * as an error to the owning reward state. Otherwise the bitmap is shown in the cover view, the
 * owner is marked as having its cover loaded, and a state change is announced.
 */
package com.seldenix.ssp.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.seldenix.ssp.ad.ptgapi.component.video.PtgWebAdContainer;

/** 封面图加载回调 */
public final class CoverImageLoader implements BitmapCallback {
    public final PtgWebAdContainer container;

    public CoverImageLoader(PtgWebAdContainer container) {
        this.container = container;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (container.destroyed) {
            return;
        }
        if (container.finished) {
            return;
        }
        if (bitmap == null || container.coverView == null) {
            AdLogger.error("RewardVideoWeb", "封面加载失败: bitmap is null", (Throwable) null);
            AdContext adContext = container.adContext;
            if (adContext == null) {
                return;
            }
            // The container's adContext is cast to VideoErrorStateReporter, and its owner is the
            // reward state that gets the error or the coverLoaded flag.
            VideoErrorStateReporter outer = (VideoErrorStateReporter) adContext;
            RewardState.reportError(outer.owner, "封面加载失败: bitmap is null");
            return;
        }
        container.coverView.setImageBitmap(bitmap);
        container.coverView.setVisibility(View.VISIBLE);
        AdLogger.info("RewardVideoWeb", "封面加载成功", (Object[]) null);
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
        VideoErrorStateReporter outer = (VideoErrorStateReporter) adContext;
        outer.owner.coverLoaded = true;
        RewardState.notifyStateChanged(outer.owner);
    }
}
