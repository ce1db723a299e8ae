package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.constants.PtgRewardConstant;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;

import java.lang.ref.WeakReference;

/**
 * A reward verification that got no answer in time: the callback (if still there) hears ERR_NET,
 * and the next verification may be asked.
 */
public final class TimeoutTask implements Runnable {
    public final WeakReference<RewardVerifyCallback> callback;
    public volatile boolean done;

    public TimeoutTask(WeakReference<RewardVerifyCallback> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (done) {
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
