package xyz.calretra.ad.publish.ad.nativead;

import adview.RenderListener;

/**
 * Hears a native ad's render.
 */
public interface INativeRenderListener extends RenderListener {
}
