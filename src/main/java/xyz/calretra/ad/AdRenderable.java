package xyz.calretra.ad;

import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;

/**
 * Renders an ad's media into an express view.
 */
public interface AdRenderable {
    /**
     * @return true when the media can be shown
     */
    boolean loadAd(MediaModel mediaModel);

    void show();

    void destroy();

    View getExpressView();
}
