/*
 * Binds one AdRequest to a bidding session and can turn that request into an encrypted token; the
 * destroyed flag is shared with subclasses, and isValid, onError and release are constant or no-op
 * defaults.
 */
package com.valnolix.ads.core;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.bidding.BiddingRequestBuilder;
import com.valnolix.ads.core.interfaces.IValnoLixMaterialData;
import com.valnolix.ads.core.modle.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class BiddingAdSession {

    public final AdRequest request;
    public long lastTokenTime;

    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public IValnoLixMaterialData materialData;

    public BiddingAdSession(AdRequest request) {
        this.request = request;
    }


    /**
     * 广告对象是否有效
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Builds the same JSON as a normal ad request and encrypts its text, so this also overwrites
     * request.reqId; it returns null when the slot is missing, the JSON cannot be built or
     * encryption throws.
     */
    public final String generateToken() {
        String token = null;
        ValnoLixAdSlot slot = request.slot;
        if (slot == null) {
            Logger.error("BiddingTokenGenerator", "generateToken failed: params null");
        } else {
            try {
                JSONObject requestJson = BiddingRequestBuilder.buildRequest(request, slot);

                if (requestJson != null) {
                    token = Cryptor.encrypt(requestJson.toString());
                }
            } catch (Exception e) {
                Logger.error("BiddingTokenGenerator", "generateToken error");
            }
        }
        if (token != null) {
            // Updated only when a token was produced, so a failed attempt keeps the previous time.
            lastTokenTime = System.currentTimeMillis();
        }
        return token;
    }

    public void onError(AdError error){
        return;
    }

    public void release(){
        return;
    }
}
