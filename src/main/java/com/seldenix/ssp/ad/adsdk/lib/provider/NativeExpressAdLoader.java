/*
 * Loads a native express ad for one slot. execute first fills in the slot's request id, request
 * time and random bucket. It then asks AdDispatcher.selectProvider for slot configs and applies
 * the first one. The request goes to the network registered under that config's adnName, or to
 * AdDispatcher.defaultAdn if none is registered. The caller's listener is wrapped in a
 * NativeExpressAdListenerAdapter, and the network gets a NativeExpressLoadListener around that
 * adapter, so its errors are reported with the slot.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;

import com.seldenix.ssp.ad.AdLoadTask;
import com.seldenix.ssp.ad.AdThreadRunner;
import com.seldenix.ssp.ad.AdResponse;
import com.seldenix.ssp.ad.AdSlotConfig;
import com.seldenix.ssp.ad.AdLogger;
import com.seldenix.ssp.ad.MessageBuilder;
import com.seldenix.ssp.ad.NativeExpressAdListenerAdapter;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.ArrayList;

public final class NativeExpressAdLoader implements AdLoadTask {
    public final Context context;
    public final AdDispatcher adProvider;
    public final AdSlot adSlot;
    public final PtgAdNative.NativeExpressAdListener listener;

    public NativeExpressAdLoader(AdDispatcher dispatcher, AdSlot slot, PtgAdNative.NativeExpressAdListener nativeExpressAdListener, Context ctx) {
        adProvider = dispatcher;
        adSlot = slot;
        listener = nativeExpressAdListener;
        context = ctx;
    }

    @Override // com.seldenix.ssp.ad.AdLoadTask
    public void execute() {
        // With a null slot, stamping is skipped, but the adSlot calls inside the try below then
        // throw and end as error 10011.
        if (adSlot != null) {
            // Every execute assigns a fresh request id, while request time and bucket are kept
            // when already positive.
            adSlot.setRequestId(AdThreadRunner.nextRequestId());
            if (adSlot.getRequestTime() <= 0L) {
                adSlot.setRequestTime(System.currentTimeMillis());
            }
            if (adSlot.getRandomBucket() <= 0) {
                // The bucket is drawn from 0 to 99; a draw of 0 fails the check above again on a
                // later execute and is redrawn.
                adSlot.setRandomBucket(AdDispatcher.random.nextInt(100));
            }
        }
        NativeExpressAdListenerAdapter nativeExpressAdListenerAdapter = new NativeExpressAdListenerAdapter(listener);
        AdResponse adResponse = AdDispatcher.selectProvider(adProvider, adSlot, nativeExpressAdListenerAdapter);
        // When no response comes back, the task ends without calling the adapter itself.
        if (adResponse == null) {
            return;
        }
        try {
            ArrayList list = adResponse.slotConfigs;
            adSlot.resetConfigs();
            // Only the first config is used; an empty list throws IndexOutOfBoundsException, which
            // the catch turns into error 10011.
            adSlot.setAdSlotConfig((AdSlotConfig) list.get(0));
            adSlot.setCodeID(adSlot.getAdSlotConfig().getCodeId());
            adSlot.setAdType(8);
            // Timeouts under 500 ms, including 0, become 3500 ms: 300 is replaced, while 500 is
            // kept.
            if (adSlot.getTimeoutMs() < 500L) {
                adSlot.setTimeoutMs(3500);
            }
            AdSlotConfig slotConfig = adSlot.getAdSlotConfig();
            // Falls back to the default network when none is registered for this config
            PtgAdNative adn;
            if (slotConfig == null) {
                adn = AdDispatcher.defaultAdn;
            } else {
                adn = (PtgAdNative) adProvider.adnMap.get(slotConfig.adnName);
                if (adn == null) {
                    adn = AdDispatcher.defaultAdn;
                }
            }
            // The listener given to the network wraps the same adapter, so a network error is
            // reported for this slot and then reaches the caller.
            adn.loadNativeExpressAd(context, adSlot.toRequestParams(slotConfig), new NativeExpressLoadListener(nativeExpressAdListenerAdapter, adSlot));
        } catch (Exception e) {
            // Any exception from applying the config or starting the load is logged and sent to
            // the adapter as error 10011 with the exception message appended.
            AdLogger.error(MessageBuilder.of("loadNativeExpressAd 失败，").append(e.getMessage()).toString());
            nativeExpressAdListenerAdapter.onError(new AdErrorImpl(10011,
                    MessageBuilder.of("loadNativeExpressAd 失败，").append(e.getMessage()).toString(), null));
        }
    }
}
