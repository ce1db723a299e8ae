package com.seldenix.ssp.ad;

import android.os.Handler;

import com.seldenix.ssp.ad.adsdk.lib.constants.PtgRewardConstant;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;

import org.json.JSONObject;

/**
 * The reward server's answer to a verification: {"verified": bool}. Delivered on the handler's
 * thread unless the timeout came first; either way the next verification may then be asked.
 */
public final class RequestCallback {
    public final Handler handler;
    public final TimeoutTask timeout;
    public final RewardVerifyCallback result;

    public RequestCallback(Handler handler, TimeoutTask timeout, RewardVerifyCallback result) {
        this.handler = handler;
        this.timeout = timeout;
        this.result = result;
    }

    /**
     * Takes the answer over from the timeout; false when the timeout came first.
     */
    private boolean claim() {
        if (timeout.done) {
            return false;
        }
        timeout.done = true;
        handler.removeCallbacks(timeout);
        AdRequestHelper.sdkReady.set(false);
        return true;
    }

    public void onResponse(final int code, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!claim()) {
                    return;
                }
                try {
                    if (code != 200) {
                        throw new IllegalStateException("http " + code);
                    }
                    result.onResponse(new JSONObject(body).getBoolean("verified"));
                } catch (Exception e) {
                    AdErrorImpl error = new AdErrorImpl();
                    error.code = PtgRewardConstant.ServerErr.ERR_BODY.getCode();
                    error.message = PtgRewardConstant.ServerErr.ERR_BODY.getMsg() + " : " + e.getMessage();
                    result.onError(error);
                }
            }
        });
    }

    public void onFailure(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!claim()) {
                    return;
                }
                AdErrorImpl error = new AdErrorImpl();
                error.code = PtgRewardConstant.ServerErr.ERR_NET.getCode();
                error.message = PtgRewardConstant.ServerErr.ERR_NET.getMsg() + " : " + e.getMessage();
                result.onError(error);
            }
        });
    }
}
