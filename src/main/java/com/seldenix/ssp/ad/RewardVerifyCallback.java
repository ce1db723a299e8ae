/*
 * Turns the server's reward verification answer into a result for the owner. It clears the owner's
 * loading flag, then calls notifyResult with a code, a message and a verified flag. A true result
 * maps to the SUC code and message and a false one to SUC_ERR. An error passes its own code and
 * message with verified set to false.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.constants.PtgRewardConstant;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * Receives the server reward verification result and reports it to the owner.
 */
public final class RewardVerifyCallback implements NativeAdResponseCallback {

    public final RewardState owner;
    public final Runnable completion;

    public RewardVerifyCallback(RewardState owner) {
        this.owner = owner;
        this.completion = null;
    }

    @Override
    public final void onResponse(Object result) {
        // Loading is cleared before notifying, so the owner is already idle when notifyResult
        // runs.
        owner.loading = false;

        // The result must be a Boolean; unboxing null would throw before notifyResult is reached.
        boolean isVerified = (Boolean) result;
        owner.notifyResult(
                isVerified ? PtgRewardConstant.ServerErr.SUC.getCode() : PtgRewardConstant.ServerErr.SUC_ERR.getCode(),
                isVerified ? PtgRewardConstant.ServerErr.SUC.getMsg() : PtgRewardConstant.ServerErr.SUC_ERR.getMsg(),
                isVerified
        );

        if (completion != null) {
            completion.run();
        }
    }

    @Override
    public final void onError(AdError error) {
        // The error path also clears loading first, so a failed check does not leave the owner
        // marked as loading.
        owner.loading = false;
        owner.notifyResult(
                error.getErrorCode(),
                error.getMessage(),
                false
        );
        if (completion != null) {
            completion.run();
        }
    }
}
