/*
 * Binds a PtgWebAdContainer as a ContainerCallback; the class itself holds only that container
 * reference.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.video.PtgWebAdContainer;

/** 容器回调绑定器 */
public final class ContainerCallbackBinder implements ContainerCallback {
    public final PtgWebAdContainer container;

    public ContainerCallbackBinder(PtgWebAdContainer container) {
        this.container = container;
    }
}
