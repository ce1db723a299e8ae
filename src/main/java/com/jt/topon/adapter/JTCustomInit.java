/*
 * Initialises the ValnoLix ad SDK at most once per process so every adapter shares one setup.
 * Adapters fetch the lazily created singleton and call initSDK on each request. Only the first
 * call that succeeds builds a config from the mediation SDK's settings and the given ids; later
 * calls return at once.
 */
package com.jt.topon.adapter;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixInitConfig;
import com.valnolix.ads.core.ValnoLixPrivacyController;

/**
 * Process-wide holder that initialises the ValnoLix SDK once and shares that state across all
 * adapters.
 */
public class JTCustomInit {
    public static final String NAME = "ValnoLix";

    private final Context context;
    private static JTCustomInit instance;

    public volatile boolean initCompleted = false;

    private ValnoLixPrivacyController mPrivacyController;

    private JTCustomInit(Context context) {
        this.context = context;
    }

    /**
     * Not locked; the Context from whichever call creates the instance is kept for good.
     */
    public static JTCustomInit getInstance(Context context) {
        if (instance == null) {
            instance = new JTCustomInit(context);
        }
        return instance;
    }

    /**
     * Any Throwable is printed and swallowed, which leaves initCompleted false so the next request
     * retries; after a success, the app ids and tokens of later calls are ignored.
     */
    public synchronized void initSDK(String appId, String token) {
        try {
            if (initCompleted) {
                return;
            }
            // A controller given through setValnoLixPrivacyController only takes effect if it is set
            // before the first successful init. Otherwise the default behaviour below applies.
            ValnoLixPrivacyController jtPrivacyController = mPrivacyController;
            if (jtPrivacyController == null) {
                // Both overrides only defer to the superclass, so this fallback keeps the SDK's
                // default behaviour.
                jtPrivacyController = new ValnoLixPrivacyController() {
                    @Override
                    public boolean isCanGetOaid() {
                        return super.isCanGetOaid();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return super.isCanUseLocation();
                    }
                };
            }

            // Personalised ads are on only when the mediation status equals 1.
            ValnoLixInitConfig jtInitConfig = new ValnoLixInitConfig.Builder()
                    .setEnable(ATSDK.isNetworkLogDebug())
                    .setAppId(appId)
                    .setToken(token)
                    .setNeedPersonalRecommend(ATSDK.getPersionalizedAdStatus() == 1)
                    .setPrivateController(jtPrivacyController)
                    .build();
            //初始化聚推广告
            ValnoLixAdSdk.getInstance().init(context, jtInitConfig);
            initCompleted = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setValnoLixPrivacyController(ValnoLixPrivacyController privacyController) {
        this.mPrivacyController = privacyController;
    }
}
