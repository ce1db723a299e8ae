package com.sy.adsdk.api.mediation;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.internal.AdCodeConfig;

/**
 * One ad network inside the SDK, created by AdapterManager from its class name.
 */
public interface AdnAdapter {
    int getAdnType();

    String getSdkVersion();

    void init(Application application, SYAdInitConfig config, SYAdSdkInitCallback callback);

    /**
     * @return the loader for the config's ad type, or null when the network has none
     */
    AdnBaseAdLoader generateAdLoader(AdCodeConfig adConfig);

    void unInit(Application application);
}
