/*
 * Builds the eight named request parameters for an ad slot, one of them a SHA-256 signature, and
 * turns them into a URL query. buildRequestParams reads the media id and secret from the SDK
 * configuration and the other values from the slot. appendQuery then URL-encodes each name and
 * value onto a base URL in insertion order. The two flags are shared atomic booleans that start
 * false and are not changed in this file.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the signed request parameters for an ad slot and appends them to a URL.
 */
public abstract class AdRequestHelper {

    public static final AtomicBoolean sdkReady   = new AtomicBoolean(false);
    public static final AtomicBoolean sdkStarted = new AtomicBoolean(false);

    /**
     * The LinkedHashMap keeps insertion order, so the query lists parameters in the order of codes
     * one to eight, with names from ParamKeys.decodeParamName.
     */
    public static LinkedHashMap buildRequestParams(AdSlot adSlot, String label, int count) {
        String mediaSecret = PtgAdSdk.getConfig().getMediaSecret();
        String mediaId = PtgAdSdk.getConfig().getMediaId();
        String slotId = adSlot.getPtgSlotID();
        String userId = adSlot.getUserID();
        String signSource = adSlot.getSignSource();
        String extra = adSlot.getMediaExtra();

        // sign = lowercase hex SHA-256 of "secret:signSource"
        String signStr = mediaSecret + ":" + signSource;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on that encoding.
            byte[] hash = digest.digest(signStr.getBytes());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // %02x writes each byte as two lowercase hex digits with a leading zero where
                // needed: 0x0A gives "0a" and -1 gives "ff", so a 32-byte hash becomes a
                // 64-character string.
                hex.append(String.format("%02x", hash[i]));
            }
            signStr = hex.toString();
        } catch (Exception e) {
            // signStr stays as the raw combination
        }

        LinkedHashMap params = new LinkedHashMap();
        params.put(ParamKeys.decodeParamName("1"), userId);
        params.put(ParamKeys.decodeParamName("2"), signSource);
        params.put(ParamKeys.decodeParamName("3"), label);
        // The count is written as decimal text, so 5 becomes "5".
        params.put(ParamKeys.decodeParamName("4"), String.valueOf(count));
        params.put(ParamKeys.decodeParamName("5"), extra);
        params.put(ParamKeys.decodeParamName("6"), signStr);
        params.put(ParamKeys.decodeParamName("7"), mediaId);
        params.put(ParamKeys.decodeParamName("8"), slotId);
        return params;
    }

    public static String appendQuery(String translucent, LinkedHashMap params) {
        StringBuilder sb = new StringBuilder(translucent);
        // An empty map returns the base URL unchanged, with no separator added.
        if (params.isEmpty()) {
            return sb.toString();
        }
        String sep = "?";
        if (translucent.contains(sep)) {
            sep = translucent.endsWith("?") ? "" : "&";
        }
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            sb.append(sep);
            sb.append(AdEncryptor.urlEncode((String) e.getKey()));
            sb.append('=');
            sb.append(AdEncryptor.urlEncode((String) e.getValue()));
            // After the first pair, every later pair is joined with '&'.
            sep = "&";
        }
        return sb.toString();
    }
}
