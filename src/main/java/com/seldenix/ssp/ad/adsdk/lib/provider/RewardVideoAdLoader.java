/*
 * Loads a reward video ad for one slot. execute fills in the slot's request id, and its request
 * time and random bucket when unset, then asks AdDispatcher.selectProvider for slot configs. The
 * first config is applied and the load goes to the network named by its adnName, with
 * AdDispatcher.defaultAdn as fallback. The caller's listener is wrapped in a
 * MainThreadRewardVideoListener, which the network receives inside a RewardVideoLoadListener that
 * reports errors with the slot.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;

import com.seldenix.ssp.ad.AdLoadTask;
import com.seldenix.ssp.ad.AdThreadRunner;
import com.seldenix.ssp.ad.AdResponse;
import com.seldenix.ssp.ad.AdSlotConfig;
import com.seldenix.ssp.ad.AdLogger;
import com.seldenix.ssp.ad.MessageBuilder;
import com.seldenix.ssp.ad.MainThreadRewardVideoListener;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.ArrayList;

public final class RewardVideoAdLoader implements AdLoadTask {
    public final Context context;
    public final AdDispatcher adProvider;
    public final AdSlot adSlot;
    public final PtgAdNative.RewardVideoAdListener listener;

    public RewardVideoAdLoader(AdDispatcher dispatcher, AdSlot slot, PtgAdNative.RewardVideoAdListener rewardVideoAdListener, Context ctx) {
        adProvider = dispatcher;
        adSlot = slot;
        listener = rewardVideoAdListener;
        context = ctx;
    }

    @Override // com.seldenix.ssp.ad.AdLoadTask
    public void execute() {
        // A null slot skips stamping here; the adSlot calls in the try then throw and arrive as
        // error 10011.
        if (adSlot != null) {
            adSlot.setRequestId(AdThreadRunner.nextRequestId());
            if (adSlot.getRequestTime() <= 0L) {
                adSlot.setRequestTime(System.currentTimeMillis());
            }
            if (adSlot.getRandomBucket() <= 0) {
                // Only a bucket of 0 or less is replaced, with a value from 0 to 99.
                adSlot.setRandomBucket(AdDispatcher.random.nextInt(100));
            }
        }
        MainThreadRewardVideoListener mainThreadRewardVideoListener = new MainThreadRewardVideoListener(listener);
        AdResponse adResponse = AdDispatcher.selectProvider(adProvider, adSlot, mainThreadRewardVideoListener);
        // No response means the task stops here without notifying the wrapper.
        if (adResponse == null) {
            return;
        }
        try {
            ArrayList list = adResponse.slotConfigs;
            adSlot.resetConfigs();
            // The first config wins; an empty list throws and is caught below.
            adSlot.setAdSlotConfig((AdSlotConfig) list.get(0));
            adSlot.setCodeID(adSlot.getAdSlotConfig().getCodeId());
            // Type 100 here, against 8 for native express and 6 for splash.
            adSlot.setAdType(100);
            if (adSlot.getTimeoutMs() < 500L) {
                // A timeout below 500 ms is raised to 3500 ms, e.g. 0 becomes 3500.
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
            // Errors from the network pass through RewardVideoLoadListener, which reports them
            // with this slot before forwarding to the wrapper.
            adn.loadRewardVideoAd(context, adSlot.toRequestParams(slotConfig), new RewardVideoLoadListener(mainThreadRewardVideoListener, adSlot));
        } catch (Exception e) {
            // Failures while applying the config or calling the network are logged and delivered
            // as error 10011 carrying the exception message.
            AdLogger.error(MessageBuilder.of("loadRewardVideoAd 失败，").append(e.getMessage()).toString());
            mainThreadRewardVideoListener.onError(new AdErrorImpl(10011,
                    MessageBuilder.of("loadRewardVideoAd 失败，").append(e.getMessage()).toString(), null));
        }
    }
}
