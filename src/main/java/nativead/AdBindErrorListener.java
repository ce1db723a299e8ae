package nativead;

import xyz.calretra.ad.publish.ad.unified.IUnifiedAdBindListener;

/**
 * Hears a native ad that could not be bound to its views.
 */
public interface AdBindErrorListener extends IUnifiedAdBindListener {
}
