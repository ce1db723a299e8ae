/*
 * Progress listener for one PtgWebAdContainer; each update reads the container's adContext and
 * returns early when it is null.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.video.PtgWebAdContainer;

/** 进度监听适配器 */
public final class ProgressListenerAdapter implements ProgressListener2 {
    public final PtgWebAdContainer container;

    public ProgressListenerAdapter(PtgWebAdContainer container) {
        this.container = container;
    }

    @Override
    public final void onProgressUpdate(long position, long duration) {
        AdContext adContext = container.adContext;
        if (adContext == null) {
            return;
        }
    }
}
