package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.constants.PtgRewardConstant;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;

import com.seldenix.ssp.ad.adsdk.lib.helper.imp.WebLoader;

import java.lang.ref.WeakReference;

/**
 * A wait that ended. For a reward verification that got no answer in time: the callback (if still there) hears ERR_NET,
 * and the next verification may be asked.
 */
public final class TimeoutTask implements Runnable {
    public final WeakReference<RewardVerifyCallback> callback;
    public final WebLoader loader;
    public volatile boolean done;

    public TimeoutTask(WeakReference<RewardVerifyCallback> callback) {
        this.callback = callback;
        this.loader = null;
    }

    /**
     * A landing page's wait: when it ends, the page is closed.
     */
    public TimeoutTask(WebLoader loader) {
        this.callback = new WeakReference<>(null);
        this.loader = loader;
    }

    @Override
    public void run() {
        if (done) {
            return;
        }
        if (loader != null) {
            done = true;
            if (loader.webView != null && loader.webView.getContext() instanceof android.app.Activity) {
                ((android.app.Activity) loader.webView.getContext()).finish();
            }
            return;
        }
        done = true;
        AdRequestHelper.sdkReady.set(false);
        RewardVerifyCallback result = callback.get();
        if (result != null) {
            AdErrorImpl error = new AdErrorImpl();
            error.code = PtgRewardConstant.ServerErr.ERR_NET.getCode();
            error.message = PtgRewardConstant.ServerErr.ERR_NET.getMsg() + " : timeout";
            result.onError(error);
        }
    }
}
