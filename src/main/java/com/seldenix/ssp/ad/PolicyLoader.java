/*
 * Loads the policy config from the disk cache first and then always asks the next source as well.
 * A cached string that passes ConfigReader.isValid and PolicyConfig.parse goes to the callback at
 * once. On every path the handle, if still set, is posted to the main thread through
 * CallbackNotifier and then nulled, so later loads do not post it again. The next source then
 * receives the callback wrapped in a PolicyForwarder, which refreshes the cache when a fresh
 * config arrives.
 */
package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.CallbackAdapter;
import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

public final class PolicyLoader implements PolicyLoaderSource {
    public final PolicyLoaderSource next;
    /**
     * One-shot notification target. It holds the constructor's CallbackAdapter, which is why each
     * post casts it back, and it is nulled after the first post.
     */
    public PolicyHandle handle;

    public PolicyLoader(StorageWrapper storageWrapper, CallbackAdapter callbackAdapter) {
        this.next = storageWrapper;
        this.handle = callbackAdapter;
    }

    @Override
    public final void loadPolicy(PolicyCallback policyCallback) {
        String asString = LruDiskUtils.get(PtgAdSdk.getContext()).getAsString("hx_sdk_config_for_policy");
        // A null or empty cache entry skips parsing, so the callback gets a policy only if the
        // next source delivers one.
        if (TextUtils.isEmpty(asString)) {
            PolicyHandle policyHandle = handle;
            if (policyHandle != null) {
                ThreadUtils.runOnMain(new com.seldenix.ssp.ad.adsdk.lib.CallbackNotifier((CallbackAdapter) policyHandle));
                handle = null;
            }
            PolicyLoaderSource policyLoaderSource = next;
            if (policyLoaderSource != null) {
                policyLoaderSource.loadPolicy(new PolicyForwarder(policyCallback));
            }
        } else {
            PolicyConfig policyConfig = new PolicyConfig();
            ConfigReader configReader = new ConfigReader();
            // parse runs only on a string that isValid accepts; if either check fails, the code
            // falls back exactly as it does for an empty cache.
            if (!configReader.isValid(asString) || !policyConfig.parse(asString, configReader)) {
                PolicyHandle policyHandle = handle;
                if (policyHandle != null) {
                    ThreadUtils.runOnMain(new com.seldenix.ssp.ad.adsdk.lib.CallbackNotifier((CallbackAdapter) policyHandle));
                    handle = null;
                }
                PolicyLoaderSource policyLoaderSource = next;
                if (policyLoaderSource != null) {
                    policyLoaderSource.loadPolicy(new PolicyForwarder(policyCallback));
                }
            } else {
                // The cached policy is delivered before the next source is asked, so the callback
                // may get a policy twice: first the cached one, then a fresh one through
                // PolicyForwarder.
                policyCallback.deliverPolicy(policyConfig, configReader);
                PolicyHandle policyHandle = handle;
                if (policyHandle != null) {
                    ThreadUtils.runOnMain(new com.seldenix.ssp.ad.adsdk.lib.CallbackNotifier((CallbackAdapter) policyHandle));
                    handle = null;
                }
                PolicyLoaderSource policyLoaderSource = next;
                if (policyLoaderSource != null) {
                    policyLoaderSource.loadPolicy(new PolicyForwarder(policyCallback));
                }
            }
        }
    }

    @Override
    public final void requestPolicy(PolicyCallback policyCallback) {
        // Identical to loadPolicy, so it follows the same cache-then-next path.
        loadPolicy(policyCallback);
    }
}
