/*
 * Plugs the ADX network into the mediation layer and maps ad types to loader classes. init is
 * guarded by AdxInitState.initialized. It checks its arguments, registers a "syadv2" factory in
 * AdapterRegistry, stores the config and hands the rest of the setup to TaskExecutor.
 * generateAdLoader picks a loader class by adConfig.adType.
 */
package com.sy.adsdk.mediation.adx.adapter

import android.app.Application
import com.google.auto.service.AutoService
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.SYAdSdkInitCallback
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.mediation.AdnAdapter
import com.sy.adsdk.api.mediation.AdnBaseAdLoader
import com.sy.adsdk.pkg.AdapterRegistry
import com.sy.adsdk.pkg.AdxInitState
import com.sy.adsdk.pkg.AdxLoaderType1
import com.sy.adsdk.pkg.AdxLoaderType2
import com.sy.adsdk.pkg.AdxLoaderType3
import com.sy.adsdk.pkg.AdxLoaderType4
import com.sy.adsdk.pkg.AdxLoaderType5
import com.sy.adsdk.pkg.AdxLoaderType6
import com.sy.adsdk.pkg.AdxSdkInitTask
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.SyadvAdapterFactory
import com.sy.adsdk.pkg.TaskExecutor

/**
 * AutoService generates the META-INF/services entry through which ServiceLoader finds this
 * AdnAdapter.
 */
@AutoService(value = [AdnAdapter::class])
class SYMediationAdxAdapter : AdnAdapter {
    override fun getAdnType(): Int {
        return 0
    }

    override fun getSdkVersion(): String {
        return "2.3.5.0"
    }

    override fun init(application: Application?, config: SYAdInitConfig, callback: SYAdSdkInitCallback?) {
        if (AdxInitState.initialized) {
            return
        }
        if (SdkLogger.enabled) {
            SdkLogger.log("syadx begin init")
        }
        // These checks sit outside the try, so their exceptions reach the caller and leave
        // initialized false, allowing a later retry.
        if (application == null) {
            throw IllegalArgumentException("Context is null, please check.")
        }
        if (config == null) {
            throw IllegalArgumentException("SYAdInitConfig is null, please check.")
        }
        try {
            AdapterRegistry.instance.register(
                "syadv2", SyadvAdapterFactory(application, config)
            )
            AdxInitState.config = config
            // The rest of the setup runs on TaskExecutor. init returns before it finishes and
            // does not invoke callback.
            TaskExecutor.execute(AdxSdkInitTask(application, config))
        } catch (e: Exception) {
            SdkLogger.log(e)
        } finally {
            // Set in finally, so a setup exception is only logged and every later init call
            // returns early.
            AdxInitState.initialized = true
        }
    }

    override fun generateAdLoader(adConfig: AdCodeConfig): AdnBaseAdLoader? {
        val tempConfig = adConfig
        // Types 1 to 6 each map to their own loader, for example adType 3 gives AdxLoaderType3;
        // any other value, such as 0 or 7, yields null.
        if (tempConfig.adType == 2) {
            return AdxLoaderType2(tempConfig)
        } else if (tempConfig.adType == 4) {
            return AdxLoaderType4(tempConfig)
        } else if (tempConfig.adType == 5) {
            return AdxLoaderType5(tempConfig)
        } else if (tempConfig.adType == 1) {
            return AdxLoaderType1(tempConfig)
        } else if (tempConfig.adType == 3) {
            return AdxLoaderType3(tempConfig)
        } else if (tempConfig.adType == 6) {
            return AdxLoaderType6(tempConfig)
        }
        return null
    }

    /**
     * Does nothing and leaves AdxInitState.initialized true.
     */
    override fun unInit(application: Application?) {
    }
}
