package xyz.calretra.ad.publish.ad.nativead;

import adview.AdClickListener;

/**
 * Hears a native ad being clicked.
 */
public interface INativeInteractiveListener extends AdClickListener {
}
