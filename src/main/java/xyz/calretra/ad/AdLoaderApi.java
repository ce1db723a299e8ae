package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.publish.ASNPInitConfig;

/**
 * Loads the ads of one request and tells the listener.
 */
public interface AdLoaderApi {
    void setListener(AdLoadListener listener);

    void load(ASNPInitConfig config, ConfigResponseModel model, AdSpec adSpace, AdRequestContext requestContext);
}
