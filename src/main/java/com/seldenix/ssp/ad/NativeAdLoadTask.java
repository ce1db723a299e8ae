/*
 * Turns an ad response into a NativeAdImpl for the listener, using only the first ad in the list.
 * Before building it, the slot takes the ad's timestamp, the ad gets an encrypted form of that
 * timestamp, and the slot config takes the ad's price. A null or empty list, or any exception
 * while building, is reported to the listener as error 10001.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

import java.util.List;

public final class NativeAdLoadTask implements Runnable {
    public final NativeAdLoadCallback loader;
    public final AdResponse2 response;

    public NativeAdLoadTask(NativeAdLoadCallback loader, AdResponse2 response) {
        this.loader = loader;
        this.response = response;
    }

    @Override
    public void run() {
        List<AdData> ads;
        NativeAdImpl ad;

        ads = response.adList;
        if (ads != null) {
            if (!ads.isEmpty()) {
                AdData first = ads.get(0);

                AdData adData = first;
                try {
                    loader.adSlot.setTimestamp(first.timestamp);
                    long ts = first.timestamp;
                    String enc = "";
                    try {
                        String plain = String.valueOf(ts);
                        String key = KeyBuilder.buildKey();
                        enc = AdEncryptor.encrypt(plain, key);
                    } catch (Exception ex) {
                        enc = "";
                    }
                    first.encryptedId = enc;
                    AdSlotConfig config = loader.adSlot.getConfig();
                    // Without a config the price is not recorded, but the ad is still built and
                    // delivered.
                    if (config != null) {
                        config.price = adData.price;
                    }

                    NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(loader.context, adData, loader.adSlot);
                    ad = new NativeAdImpl(NativeAdLoadTask.this, adData, nativeAdWrapper);
                    PtgAdNative.NativeExpressAdListener listener = loader.listener;
                    if (listener != null) {
                        listener.onNativeExpressAdLoad(ad);
                    }
                } catch (Exception e) {
                    if (loader.listener != null) {
                        loader.listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
                    }
                }
                // Returning here means the error below fires only for a null or empty ad list.
                return;
            }
        }
        if (loader.listener != null) {
            loader.listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
        }
    }
}
