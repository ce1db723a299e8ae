package com.sy.adsdk;

import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.ad.ClientBiddingAd;
import com.sy.adsdk.misc.EventTracker;
import com.sy.adsdk.misc.RequestIdGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics hooks for the mediation adapters that carry this SDK. Each call records one event;
 * ad is any SY ad type.
 */
public final class SYUnstableOuterApi {

    /**
     * Key of the media request id in SYAdLoadParams' ext.
     */
    public static final String MEDIA_REQUEST_ID = "media_request_id";

    /**
     * @return the new media request id the load carries
     */
    public static String onMediaRequest(String agg, String spaceId, Map<String, Object> ext) {
        String requestId = RequestIdGenerator.generate();
        Map<String, Object> params = params(ext);
        params.put("agg", agg);
        params.put("space_id", spaceId);
        params.put("media_request_id", requestId);
        EventTracker.getInstance().track("media_request", params);
        return requestId;
    }

    /**
     * Times are elapsed-realtime millis: the first request, the end of init and the response.
     */
    public static void onReceiveAd(Object ad, long firstRequestTime, long initEndTime, long responseTime, Map<String, Object> ext) {
        Map<String, Object> params = adParams(ad, ext);
        params.put("init_cost", initEndTime - firstRequestTime);
        params.put("load_cost", responseTime - initEndTime);
        EventTracker.getInstance().track("media_receive", params);
    }

    public static void onMediaLoad(Object ad, Map<String, Object> ext) {
        EventTracker.getInstance().track("media_load", adParams(ad, ext));
    }

    public static void onReceiveAdShow(Object ad, Map<String, Object> ext) {
        EventTracker.getInstance().track("media_show", adParams(ad, ext));
    }

    public static void onReceiveAdClick(Object ad, Map<String, Object> ext) {
        EventTracker.getInstance().track("media_click", adParams(ad, ext));
    }

    /**
     * A loss notice for a request that had no response yet.
     */
    public static void notifyBidLossNoRec(AdBidLossInfo lossInfo, String agg, String requestId, String spaceId, long cost, Map<String, Object> ext) {
        Map<String, Object> params = params(ext);
        params.put("agg", agg);
        params.put("media_request_id", requestId);
        params.put("space_id", spaceId);
        params.put("cost", cost);
        if (lossInfo != null) {
            params.put("reason", lossInfo.getReason());
            params.put("win_price", lossInfo.getWinPrice());
            params.put("adn_name", lossInfo.getAdnName());
        }
        EventTracker.getInstance().track("media_bid_loss_norec", params);
    }

    public static void onThirdAggSdkInitSuccess(String agg, long cost, String adapterVersion, String aggVersion) {
        EventTracker.getInstance().track("agg_init_success", aggParams(agg, cost, adapterVersion, aggVersion));
    }

    public static void onThirdAggSdkInitFail(String agg, long cost, int code, String msg, String adapterVersion, String aggVersion) {
        Map<String, Object> params = aggParams(agg, cost, adapterVersion, aggVersion);
        params.put("code", code);
        params.put("msg", msg);
        EventTracker.getInstance().track("agg_init_fail", params);
    }

    private static Map<String, Object> params(Map<String, Object> ext) {
        return ext == null ? new HashMap<>() : new HashMap<>(ext);
    }

    private static Map<String, Object> adParams(Object ad, Map<String, Object> ext) {
        Map<String, Object> params = params(ext);
        params.put("ad_empty", ad == null);
        if (ad instanceof ClientBiddingAd) {
            params.put("ecpm", ((ClientBiddingAd) ad).getEcpm());
        }
        return params;
    }

    private static Map<String, Object> aggParams(String agg, long cost, String adapterVersion, String aggVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("agg", agg);
        params.put("cost", cost);
        params.put("adapter_ver", adapterVersion);
        params.put("agg_ver", aggVersion);
        return params;
    }
}
