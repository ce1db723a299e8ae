/*
 * Builds the ad SDK runtime at start-up and copies remotely fetched settings into the global
 * config. init groups the given ad networks, publishes an adapter over that group as
 * PtgAdSdk.globalProvider, and attaches a policy loader and a started task scheduler to one shared
 * ProviderManager. It then requests policy with a handler that is chained to an Initializer and an
 * SdkStarter. applyRemoteConfig reads that manager's ConfigReader and overwrites fields of
 * PtgAdSdk.config. Any exception thrown during init is reported to the caller's callback as code
 * 10006.
 */
package com.seldenix.ssp.ad.adsdk.lib;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.ConfigReader;
import com.seldenix.ssp.ad.ConfigRequestHandler;
import com.seldenix.ssp.ad.Dispatcher;
import com.seldenix.ssp.ad.ExperimentManager;
import com.seldenix.ssp.ad.Initializer;
import com.seldenix.ssp.ad.Monitor;
import com.seldenix.ssp.ad.PolicyLoader;
import com.seldenix.ssp.ad.ProviderDecorator;
import com.seldenix.ssp.ad.ProviderManager;
import com.seldenix.ssp.ad.SdkInitTask;
import com.seldenix.ssp.ad.Storage;
import com.seldenix.ssp.ad.StorageWrapper;
import com.seldenix.ssp.ad.TaskScheduler;
import com.seldenix.ssp.ad.ThreadUtils;
import com.seldenix.ssp.ad.adsdk.lib.provider.AdDispatcher;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.adsdk.lib.provider.ProviderAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SdkBootstrap {
    public static final Monitor globalHolder = new Monitor();

    public static void init(Context context, PtgSDKConfig sdkConfig, final PtgAdSdk.Callback callback, PtgAdNative[] providers) {
        try {
            ProviderManager providerCache = new ProviderManager();
            AdDispatcher providerGroup = createProviderGroup(providerCache, providers);
            ProviderAdapter adProvider = new ProviderAdapter(providerGroup);
            PtgAdSdk.globalProvider = adProvider;
            Storage storage = new Storage();
            StorageWrapper storageWrapper = new StorageWrapper(storage);
            PolicyLoader policyLoader = new PolicyLoader(storageWrapper, new CallbackAdapter(callback));
            providerCache.policyLoader = policyLoader;
            TaskScheduler handler = new TaskScheduler(new Dispatcher());
            // The scheduler is started before it is handed to the manager.
            handler.start();
            providerCache.taskScheduler = handler;
            ThreadUtils.runBackground(new SdkInitTask());
            SdkStarter initializerCallback = new SdkStarter(context, providerCache, providerGroup, adProvider, sdkConfig);
            Initializer initializer = new Initializer(providerCache, initializerCallback);
            ConfigRequestHandler requestCallback = new ConfigRequestHandler(providerCache, providerCache, initializer);
            providerCache.policyLoader.requestPolicy(requestCallback);
            // This runs right after the policy request is made; if providerCache.configReader is
            // still null at this point, nothing is applied.
            applyRemoteConfig(context, providerCache);
        } catch (Exception e) {
            if (callback != null) {
                callback.fail(10006, e.getMessage());
            }
        }
    }

    /**
     * Returns with no change if either the reader or PtgAdSdk.config is null. The package name,
     * vendor id, API URL, WeChat app id, init tracking URL, policy version and qaList overwrite
     * the config only when the reader has a value. Every other field is copied unconditionally,
     * including null values.
     */
    public static void applyRemoteConfig(Context context, ProviderManager providerCache) {
        ConfigReader configReader = providerCache.configReader;
        if (configReader == null) {
            return;
        }
        PtgSDKConfig config = PtgAdSdk.config;
        if (config == null) {
            return;
        }

        if (TextUtils.isEmpty(configReader.packageName)) {
            // 如果接口没有返回Package name，则用config配置
        } else {
            config.setPackageName(configReader.packageName);
        }
        if (TextUtils.isEmpty(configReader.vendorId)) {
            // 如果接口没有返回vendorId, 则用config配置
        } else {
            config.setVendorId(configReader.vendorId);
        }
        // Both maps are passed through as they are, even when null.
        config.setAppIdMap(configReader.appIdMap);
        config.setAppKeyMap(configReader.appKeyMap);

        if (TextUtils.isEmpty(configReader.ptgApiUrl)) {
            // 如果接口不返回，则sdk代码赋值
        } else {
            config.setPtgApiUrl(configReader.ptgApiUrl);
        }

        if (TextUtils.isEmpty(configReader.wechatAppId)) {
            // 如果接口不返回，则sdk代码赋值
        } else {
            config.setWechatAppId(configReader.wechatAppId);
        }

        List<String> qaList = configReader.qaList;
        if (qaList == null) {
            // 如果接口不返回，则sdk代码赋值
        } else {
            config.setQaList(qaList);
        }

        config.setDetectRule(configReader.detectRule);
        config.setDetectRuleInterval(configReader.detectRuleInterval);
        config.setFdRule(configReader.fdRule);
        if (TextUtils.isEmpty(configReader.initTrackingUrl)) {
            // 如果接口不返回，则sdk代码赋值
        } else {
            config.setInitTrackingUrl(configReader.initTrackingUrl);
        }

        if (TextUtils.isEmpty(configReader.policyVersion)) {
            // 可以不设置
        } else {
            config.setPolicyVersion(configReader.policyVersion);
        }

        config.setBaseTrackingUrl(configReader.baseTrackingUrl);
        config.setQaNRTime(configReader.qaNRTime);
        // Unlike the other setters, these four also take the Context.
        config.setRtbLogInterval(context, configReader.rtbLogInterval);
        config.setRtbLogUrl(context, configReader.rtbLogUrl);
        config.setPUrl(context, configReader.pUrl);
        config.setLessThanVc(context, configReader.lessThanVc);
        config.setImageUpgrade(configReader.imageUpgrade);

        config.setBlin(configReader.blin);
        config.setLin(configReader.lin);
        config.setDelayLin(configReader.delayLin);
        config.setLinc(configReader.linc);
        config.setLind(configReader.lind);
        config.setSlin(configReader.slin);
        // A missing white list is replaced on the reader itself, so the config receives an empty
        // list rather than null.
        if (configReader.dpWhiteList == null) {
            configReader.dpWhiteList = new ArrayList<>();
        }
        config.setDpWhiteList(configReader.dpWhiteList);
        config.setMediaStatus(configReader.mediaStatus);

        // 实验容器配置
        ExperimentManager experimentManager = ExperimentManager.instance;
        experimentManager.experimentConfig = configReader.experimentConfig;
        List experimentList = configReader.experimentList;
        // Clearing and refilling happen inside the list's own lock, so code that locks it too
        // never sees a half-filled list. A null experiment list leaves the list empty.
        synchronized (experimentManager.experiments) {
            experimentManager.experiments.clear();
            if (experimentList != null) {
                experimentManager.experiments.addAll(experimentList);
            }
        }
    }

    /**
     * Each non-null provider is stored under getName() in providerMap, and its wrapped form is
     * stored under the same name in adnMap. The static defaultAdn is reset and then set to the
     * wrapped form of the first non-null provider, so for {null, A, B} it becomes A's wrapper. A
     * repeated name overwrites both map entries, but defaultAdn keeps the first one. A null array
     * throws in the loop.
     */
    public static AdDispatcher createProviderGroup(ProviderManager providerCache, PtgAdNative... providers) {
        AdDispatcher providerGroup = new AdDispatcher();
        AdDispatcher.defaultAdn = null;
        for (PtgAdNative provider : providers) {
            if (provider != null) {
                providerGroup.providerMap.put(provider.getName(), provider);
                // each provider is wrapped in adapters around a decorator
                providerGroup.adnMap.put(provider.getName(),
                        new ProviderAdapter(new ProviderDecorator(new ProviderAdapter(new ProviderAdapter(provider)))));
                if (AdDispatcher.defaultAdn == null) {
                    AdDispatcher.defaultAdn = (PtgAdNative) providerGroup.adnMap.get(provider.getName());
                }
            }
        }
        // The group keeps a reference back to the same manager that init uses.
        providerGroup.adCache = providerCache;
        return providerGroup;
    }

}
