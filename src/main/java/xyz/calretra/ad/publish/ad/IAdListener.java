package xyz.calretra.ad.publish.ad;

import xyz.calretra.ad.AdLoadFailedListener;

/**
 * Hears an ad of a format shown by the SDK.
 */
public interface IAdListener extends AdLoadFailedListener {
}
