/*
 * Loads a splash ad for one slot. execute fills in the request id, and the request time and random
 * bucket when unset. It then has AdDispatcher.selectProvider choose configs, applies the first,
 * and calls loadSplashAd on the network registered for its adnName, or on AdDispatcher.defaultAdn.
 * The caller's listener is wrapped once in a SplashListenerProxy. That proxy is given to the
 * network inside a SplashLoadListener, as both its wrapped listener and its delegate.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;

import com.seldenix.ssp.ad.AdLoadTask;
import com.seldenix.ssp.ad.AdThreadRunner;
import com.seldenix.ssp.ad.AdResponse;
import com.seldenix.ssp.ad.AdSlotConfig;
import com.seldenix.ssp.ad.AdLogger;
import com.seldenix.ssp.ad.MessageBuilder;
import com.seldenix.ssp.ad.SplashListenerProxy;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.ArrayList;

public final class SplashAdLoader2 implements AdLoadTask {
    public final Context context;
    public final AdDispatcher adProvider;
    public final AdSlot adSlot;
    public final PtgAdNative.SplashAdListener listener;

    public SplashAdLoader2(AdDispatcher dispatcher, AdSlot slot, PtgAdNative.SplashAdListener splashAdListener, Context ctx) {
        adProvider = dispatcher;
        adSlot = slot;
        listener = splashAdListener;
        context = ctx;
    }

    @Override // com.seldenix.ssp.ad.AdLoadTask
    public void execute() {
        // Stamping needs a slot; a null slot makes the try block below throw and end as error
        // 10011.
        if (adSlot != null) {
            adSlot.setRequestId(AdThreadRunner.nextRequestId());
            if (adSlot.getRequestTime() <= 0L) {
                adSlot.setRequestTime(System.currentTimeMillis());
            }
            if (adSlot.getRandomBucket() <= 0) {
                adSlot.setRandomBucket(AdDispatcher.random.nextInt(100));
            }
        }
        SplashListenerProxy splashListenerProxy = new SplashListenerProxy(listener);
        AdResponse adResponse = AdDispatcher.selectProvider(adProvider, adSlot, splashListenerProxy);
        // Nothing is sent to the proxy here when no response is returned.
        if (adResponse == null) {
            return;
        }
        try {
            ArrayList list = adResponse.slotConfigs;
            adSlot.resetConfigs();
            // An empty config list throws here and becomes error 10011.
            adSlot.setAdSlotConfig((AdSlotConfig) list.get(0));
            adSlot.setCodeID(adSlot.getAdSlotConfig().getCodeId());
            // Type 6 marks this request as splash.
            adSlot.setAdType(6);
            if (adSlot.getTimeoutMs() < 500L) {
                // Any timeout under 500 ms, 0 included, is set to 3500 ms.
                adSlot.setTimeoutMs(3500);
            }
            AdSlotConfig slotConfig = adSlot.getAdSlotConfig();
            // adnConfig is the same object as slotConfig and only picks the network.
            AdSlotConfig adnConfig = adSlot.getAdSlotConfig();
            // Falls back to the default network when none is registered for this config
            PtgAdNative adn;
            if (adnConfig == null) {
                adn = AdDispatcher.defaultAdn;
            } else {
                adn = (PtgAdNative) adProvider.adnMap.get(adnConfig.adnName);
                if (adn == null) {
                    adn = AdDispatcher.defaultAdn;
                }
            }
            // The proxy is passed twice: SplashLoadListener forwards errors through its parent and
            // sends the loaded ad to it as delegate.
            adn.loadSplashAd(context, adSlot.toRequestParams(slotConfig), new SplashLoadListener(splashListenerProxy, splashListenerProxy, adSlot));
        } catch (Exception e) {
            // Exceptions are logged and reported to the proxy as error 10011 with the message
            // attached.
            AdLogger.error(MessageBuilder.of("loadSplashAd 失败，").append(e.getMessage()).toString());
            splashListenerProxy.onError(new AdErrorImpl(10011,
                    MessageBuilder.of("loadSplashAd 失败，").append(e.getMessage()).toString(), null));
        }
    }
}
