/*
 * Unified-ad name for INativeExpressListener that adds no methods.
 */
package xyz.calretra.ad.publish.ad.unified;

import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;

public interface IUnifiedExpressListener extends INativeExpressListener {
}
