package xyz.calretra.ad.publish.ad.nativead;

import adview.AdEventListener;

/**
 * Hears a native ad being shown, exposed and closed.
 */
public interface INativeExpressListener extends AdEventListener {
}
