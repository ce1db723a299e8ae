/*
 * Routes a host app's ad requests to loader tasks and chooses which slot configurations may serve
 * a slot. selectProvider reads the shared ProviderManager under its lock. With a loaded policy, it
 * looks up the slot's config list by slot ID, or by slot ID and ad type, and keeps the entries the
 * manager's filter accepts. Otherwise it falls back to the first entry of a config that is
 * decrypted and parsed at runtime. The native, reward video and splash loaders report error 10001
 * when AdEncryptor.isNoAd() is true, and otherwise pass a loader task holding this dispatcher to
 * AdThreadRunner.execute.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.AdEncryptor;
import com.seldenix.ssp.ad.AdFilterHandler;
import com.seldenix.ssp.ad.AdLogger;
import com.seldenix.ssp.ad.AdResponse;
import com.seldenix.ssp.ad.AdSlotConfig;
import com.seldenix.ssp.ad.AdThreadRunner;
import com.seldenix.ssp.ad.BiddingParamBuilder;
import com.seldenix.ssp.ad.ConfigParser;
import com.seldenix.ssp.ad.ConfigReader;
import com.seldenix.ssp.ad.Decryptor;
import com.seldenix.ssp.ad.KeyBuilder;
import com.seldenix.ssp.ad.MessageBuilder;
import com.seldenix.ssp.ad.PolicyConfig;
import com.seldenix.ssp.ad.ProviderManager;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public final class AdDispatcher implements PtgAdNative {

    public static final AdFilterHandler companion = new AdFilterHandler(null);
    /**
     * Shared generator for the slot random value set in getBiddingToken, drawn from 0 to 99.
     */
    public static final Random random = new Random();
    /**
     * The network a slot config names no registered network for (the SDK's own).
     */
    public static PtgAdNative defaultAdn;
    public HashMap adnMap = new HashMap();
    /**
     * Read by selectProvider, so it must be assigned before that method runs; its lock,
     * policyConfig and filter drive provider selection.
     */
    public ProviderManager adCache;
    /**
     * Values are PtgAdNative providers, each started by init.
     */
    public HashMap providerMap = new HashMap();

    /**
     * Returns an AdResponse with at least one slot config, or null. Whenever it returns null it
     * has already reported through error: 10008 for an empty slot ID, or 10013 "No provider" for
     * an empty or missing result.
     */
    public static AdResponse selectProvider(AdDispatcher dispatcher, AdSlot adSlot, com.seldenix.ssp.ad.adsdk.lib.interf.Error error) {
        if (TextUtils.isEmpty(adSlot.getPtgSlotID())) {
            AdLogger.logError("ptgSlotId 为空, 请确认AdSlot参数");
            error.onError(new AdErrorImpl(10008, "ptgSlotId 为空, 请确认AdSlot参数", null));
            return null;
        }
        ProviderManager providerManager = dispatcher.adCache;
        String slotId = adSlot.getPtgSlotID();
        int adType = adSlot.getAdType();
        AdResponse adResponse;
        // The policy config, its maps and the filter are all read inside one lock hold, so a
        // single lookup sees one consistent policy as long as writers take the same lock.
        synchronized (providerManager.lock) {
            PolicyConfig policyConfig = providerManager.policyConfig;
            if (policyConfig == null) {
                // No policy loaded: fall back to the built-in default config, taking only its first entry
                adResponse = new AdResponse();
                try {
                    // The fallback config is decrypted and parsed again on every call that reaches
                    // this branch. A decrypt or parse exception is only logged at debug level,
                    // which leaves slotConfigs empty and so ends in error 10013.
                    JSONObject jSONObject = new JSONObject(Decryptor.decrypt("CF8B15EE5ABB8D320E3D71A5EFA25F07AAFF1D01DFE144E150728B07200E1E21EB04C2AE5196680BDDDDB96FAC45DA7B05A0819F59D42EC9E071D4D103727191D04D283112870E14FE913489B3C36A8D7CA7E3D3F581492CBE4D1827210BAFD788CCEE4E0F6EFE630D62BA5BB9514B2C70F948F4B24AD70EE425B9D14E710B29BDA599207DB1277EF8A278E72AD310B8CA1A927D80EA3877E75152471EB6B717501C12CA9A916CC935CE4FA6C92E20FAED3681BD3F7CC95155DA4836FE378426286FABF96599FBF89BB78D41E9C9D9E69D685EC307FBE7B622E6A3BE6AAAA4DCFE87B0779B3FEF0AA821F14C4B4B45483EC9A051AA9DF05D9DFE12C8DB520B50B8934C69C5FB0A1043168275BA4A2EEBE87B4CE2E7104B10C4672786A4EC3F6A0A38DDF0E04FA5BCDFA95F64256AA4245B9D39E18BC8DFE5DBE6D45A0DFFBEF8EBA2EC1D7FF1D2C726E9C40EF9F902E7E836BAECA68C01AC64A2169B83D337DC2C7A3F0711539BC8E800E08AA88989219AC6DB8C59C356AC9EC47DBAFE99422CA4182259A7CE9C921CCA7693385E3148A2C5ECFDD1872295FABE869FED4E56FC7C77C41819285960051CEB92CBDD78AA783A7E6C840E34DC6A89396C113D3A16BC44A03B5E30BFA1C79F74E2A31E6510E85DD4B6EB201C7509B1BD1B46AADAC66BC3015EEF10D11C2D34207BD1EF5FC1CC3504EE97BA808DBE9473E28CFFEA0BEA8DF74465B22FC156CCF51617D0A9D2"));
                    ConfigParser configParser = new ConfigParser();
                    ConfigReader configReader = new ConfigReader();
                    // The reader is filled before parse because parse takes the reader as input.
                    configReader.read(jSONObject);
                    configParser.parse(jSONObject, configReader);
                    Iterator it = configParser.adSlotConfigs.iterator();
                    if (it.hasNext()) {
                        AdSlotConfig adSlotConfig = (AdSlotConfig) it.next();
                        int priority = adSlotConfig.priority;
                        adResponse.slotConfigs.add(adSlotConfig);
                    }
                } catch (Exception e) {
                    AdLogger.logDebug(e.getMessage());
                }
            } else {
                List list;
                // Types 0 and 1 use slotListMap, keyed by slot ID alone. Other types go through
                // slotTypeMap, which maps slot ID to ad type to list. For example, slot "s1" with
                // type 5 reads slotTypeMap["s1"][5]; if "s1" has no inner map, the list is null
                // and the fallback config is used.
                if (adType != 0 && adType != 1) {
                    Map map = (Map) policyConfig.slotTypeMap.get(slotId);
                    if (map != null) {
                        list = (List) map.get(adType);
                    } else {
                        list = null;
                    }
                } else {
                    list = (List) policyConfig.slotListMap.get(slotId);
                }
                if (list == null) {
                    // No slot list for this slot: fall back to the built-in default config, taking only its first entry
                    adResponse = new AdResponse();
                    try {
                        JSONObject jSONObject = new JSONObject(Decryptor.decrypt("CF8B15EE5ABB8D320E3D71A5EFA25F07AAFF1D01DFE144E150728B07200E1E21EB04C2AE5196680BDDDDB96FAC45DA7B05A0819F59D42EC9E071D4D103727191D04D283112870E14FE913489B3C36A8D7CA7E3D3F581492CBE4D1827210BAFD788CCEE4E0F6EFE630D62BA5BB9514B2C70F948F4B24AD70EE425B9D14E710B29BDA599207DB1277EF8A278E72AD310B8CA1A927D80EA3877E75152471EB6B717501C12CA9A916CC935CE4FA6C92E20FAED3681BD3F7CC95155DA4836FE378426286FABF96599FBF89BB78D41E9C9D9E69D685EC307FBE7B622E6A3BE6AAAA4DCFE87B0779B3FEF0AA821F14C4B4B45483EC9A051AA9DF05D9DFE12C8DB520B50B8934C69C5FB0A1043168275BA4A2EEBE87B4CE2E7104B10C4672786A4EC3F6A0A38DDF0E04FA5BCDFA95F64256AA4245B9D39E18BC8DFE5DBE6D45A0DFFBEF8EBA2EC1D7FF1D2C726E9C40EF9F902E7E836BAECA68C01AC64A2169B83D337DC2C7A3F0711539BC8E800E08AA88989219AC6DB8C59C356AC9EC47DBAFE99422CA4182259A7CE9C921CCA7693385E3148A2C5ECFDD1872295FABE869FED4E56FC7C77C41819285960051CEB92CBDD78AA783A7E6C840E34DC6A89396C113D3A16BC44A03B5E30BFA1C79F74E2A31E6510E85DD4B6EB201C7509B1BD1B46AADAC66BC3015EEF10D11C2D34207BD1EF5FC1CC3504EE97BA808DBE9473E28CFFEA0BEA8DF74465B22FC156CCF51617D0A9D2"));
                        ConfigParser configParser = new ConfigParser();
                        ConfigReader configReader = new ConfigReader();
                        configReader.read(jSONObject);
                        configParser.parse(jSONObject, configReader);
                        Iterator it = configParser.adSlotConfigs.iterator();
                        if (it.hasNext()) {
                            AdSlotConfig adSlotConfig = (AdSlotConfig) it.next();
                            int priority = adSlotConfig.priority;
                            adResponse.slotConfigs.add(adSlotConfig);
                        }
                    } catch (Exception e) {
                        AdLogger.logDebug(e.getMessage());
                    }
                } else if (providerManager.policyConfig.parserMap.get(slotId) == null) {
                    adResponse = null;
                } else {
                    adResponse = new AdResponse();
                    // Keeps list order and drops configs the filter rejects. If three configs are
                    // listed and the filter rejects all three, the response is empty and error
                    // 10013 follows.
                    for (AdSlotConfig adSlotConfig : (List<AdSlotConfig>) list) {
                        if (providerManager.filter.accept(adSlotConfig)) {
                            int priority = adSlotConfig.priority;
                            adResponse.slotConfigs.add(adSlotConfig);
                        }
                    }
                }
            }
        }
        if (adResponse != null && !adResponse.slotConfigs.isEmpty()) {
            return adResponse;
        }
        error.onError(new AdErrorImpl(10013, "No provider", null));
        return null;
    }

    @Override // PtgAdNative
    public final String getBiddingToken(AdSlot adSlot, int type) {
        AdThreadRunner.execute(null);
        if (adSlot != null) {
            // The request ID is replaced on each call. The timestamp and random value are filled
            // only when not positive, so values the caller already set are kept. A random draw of
            // 0 is replaced again on the next call.
            adSlot.setRequestId(AdThreadRunner.getRequestId());
            if (adSlot.getTimestamp() <= 0L) {
                adSlot.setTimestamp(System.currentTimeMillis());
            }
            if (adSlot.getRandom() <= 0) {
                adSlot.setRandom(random.nextInt(100));
            }
        }
        if (adSlot != null) {
            // Maps the caller's type to an internal ad type: 1 becomes 6, 2 becomes 8, 3 becomes
            // 5, 4 becomes 7, 5 becomes 100, and any other value becomes -1. The slot keeps this
            // ad type after the call.
            int adType = 100;
            if (type == 1) {
                adType = 6;
            } else if (type == 2) {
                adType = 8;
            } else if (type == 3) {
                adType = 5;
            } else if (type == 4) {
                adType = 7;
            } else if (type != 5) {
                adType = -1;
            }
            adSlot.setAdType(adType);
            try {
                Map build = BiddingParamBuilder.build(adSlot);
                if (!build.isEmpty()) {
                    // The parameter map is serialized as JSON and encrypted with a key from
                    // KeyBuilder.buildKey().
                    return AdEncryptor.encrypt(new JSONObject(build).toString(), KeyBuilder.buildKey());
                }
            } catch (Exception e) {
                // Errors are logged and swallowed, so the caller gets an empty string instead of
                // an exception.
                AdLogger.logError(MessageBuilder.build("buildBiddingToken error: ").append(e.getMessage()).toString());
            }
        }
        return "";
    }

    @Override // PtgAdNative
    public final void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener adListener) {
        // Only reports error 10044; the context and slot are ignored. A null listener gets
        // nothing.
        if (adListener != null) {
            adListener.onError(new AdErrorImpl(10044, "横幅广告能力已移除", null));
        }
    }

    @Override
    public final void loadInteractionExpressAd(Context context, AdSlot adSlot, InteractionExpressAdListener interactionExpressAdListenerImpl) {
        // Same as banner loading: error 10044 when a listener is given, otherwise nothing.
        if (interactionExpressAdListenerImpl != null) {
            interactionExpressAdListenerImpl.onError(new AdErrorImpl(10044, "插屏广告能力已移除", null));
        }
    }

    @Override
    public final void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        // When isNoAd() is true, no loader task is created. A null listener then means the request
        // ends silently.
        if (AdEncryptor.isNoAd()) {
            if (listener != null) {
                listener.onError(new AdErrorImpl(10001, "No ad", null));
            }
        } else {
            // The loader gets this dispatcher along with the slot, listener and context; loading
            // continues in that task after AdThreadRunner.execute takes it.
            AdThreadRunner.execute(new NativeExpressAdLoader(this, adSlot, listener, context));
        }
    }

    @Override
    public final void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        if (AdEncryptor.isNoAd()) {
            if (listener != null) {
                listener.onError(new AdErrorImpl(10001, "No ad", null));
            }
        } else {
            // Same gate and hand-off as native express loading, using a RewardVideoAdLoader.
            AdThreadRunner.execute(new RewardVideoAdLoader(this, adSlot, listener, context));
        }
    }

    @Override
    public final void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener) {
        if (AdEncryptor.isNoAd()) {
            if (listener != null) {
                listener.onError(new AdErrorImpl(10001, "No ad", null));
            }
        } else {
            // Same gate and hand-off, using SplashAdLoader2 from this package.
            AdThreadRunner.execute(new com.seldenix.ssp.ad.adsdk.lib.provider.SplashAdLoader2(this, adSlot, listener, context));
        }
    }

    @Override
    public final void init(Context context) {
        // Starts each registered provider. With no providers this does nothing.
        Iterator it = this.providerMap.entrySet().iterator();
        // Providers start in HashMap iteration order, which is unspecified. If one provider's init
        // throws, the providers after it are not started.
        while (it.hasNext()) {
            ((PtgAdNative) ((Map.Entry) it.next()).getValue()).init(context);
        }
    }

    @Override
    public final String getName() {
        // Fixed name for this dispatcher, distinct from any provider's name.
        return "dispatcher";
    }
}
