package com.valnolix.ads.core;

import android.content.Context;

import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.task.AdRequestTask;
import com.valnolix.ads.common.task.TaskCallback2;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.core.bidding.BiddingRequestBuilder;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdResponse;

import java.util.ArrayList;
import java.util.List;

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
    /** Send time while the request runs, then its duration (ms). */
    public long loadTime;
    public AdError adError;
    public List<AdEntry> entries = new ArrayList<>();

    public AdRequest(Context context, ValnoLixAdSlot slot) {
        // Keeps the context returned by getApplicationContextSafe, not the one the caller passed
        // in.
        this.context = AppUtils.getApplicationContextSafe(context);
        this.slot = slot;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Sends the ad request (the bidding request JSON of this slot) to /ad/request; the callback
     * hears start, completion (entries filled) or an error code.
     */
    public final void load(TaskCallback2 callback) {
        AdRequestTask task = new AdRequestTask(callback, this);
        task.requestParams = BiddingRequestBuilder.buildRequest(this, slot);
        HttpDispatcherHolder.getDispatcher(context).enqueue(task);
    }

    /**
     * Parses the decrypted answer into entries: 1 ads found, 2 no ad (adError says so), 3 not a
     * response.
     */
    public final int parseResponse(String body) {
        AdResponse response = new AdResponse(slot);
        int result = response.parse(body);
        entries = response.entries;
        if (result == 2) {
            adError = new AdError(4, "no ad");
        } else if (result == 3) {
            adError = new AdError(3, "response parse error");
        }
        return result;
    }
}
