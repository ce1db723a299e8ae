package com.valnolix.ads.core;

import android.content.Context;

import com.valnolix.ads.common.utils.AppUtils;

/*
 * 广告请求
 */
public final class AdRequest {
    public final ValnoLixAdSlot slot;
    /**
     * Filled in as a side effect of BiddingRequestBuilder.buildRequest.
     */
    public String reqId;
    public final Context context;

    public AdRequest(Context context, ValnoLixAdSlot slot) {
        // Keeps the context returned by getApplicationContextSafe, not the one the caller passed
        // in.
        this.context = AppUtils.getApplicationContextSafe(context);
        this.slot = slot;
    }

    public final Context getContext() {
        return context;
    }
}
