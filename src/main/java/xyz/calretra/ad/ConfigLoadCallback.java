/*
 * Receives a loaded config response, a config callback and an online flag.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

public interface ConfigLoadCallback {
    void onConfigLoaded(ConfigResponseModel model, ConfigImpl.ConfigCallback configCallback, boolean isOnline);
}
