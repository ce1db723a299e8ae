/*
 * Builds and handles the network request that loads ads for an AdRequest. createRequest serializes
 * and encrypts requestParams and sends them as a plain-text POST body to "/ad/request" on the base
 * URL from Cryptor.decrypt. It stores the start time in adRequest.loadTime. handleResponse turns
 * that stamp into an elapsed time, decrypts the body and lets the AdRequest parse it.
 * createRequest must therefore run before handleResponse.
 */
package com.valnolix.ads.common.task;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.BaseHttpRequest;
import com.valnolix.ads.common.net.ContentType;
import com.valnolix.ads.common.net.HttpRequest;
import com.valnolix.ads.common.net.HttpResponse;
import com.valnolix.ads.common.net.PostRequest;
import com.valnolix.ads.common.utils.ElapsedTimer;
import com.valnolix.ads.core.AdRequest;

public final class AdRequestTask extends BaseTask {

    public AdRequestTask(TaskCallback2 callback, AdRequest request) {
        super(callback);
        super.adRequest = request;
    }


    @Override
    public final HttpRequest createRequest() {
        try {
            // Any exception while building the request makes this method return null instead of a
            // request.
            String body = Cryptor.encrypt(serializeParams(requestParams));

            httpRequest = new PostRequest(Cryptor.decrypt("KjSdIUCzGW6Dh4RyOhhrAzTh-iSdWg59Tp7mYZvgKXg") + "/ad/request");
            ((BaseHttpRequest) httpRequest).addHeader("Content-Type", "text/plain");
            ((BaseHttpRequest) httpRequest).addHeader("connection", "Keep-Alive");
            ((BaseHttpRequest) httpRequest).addHeader("Charset", "UTF-8");
            BaseHttpRequest postRequest = (PostRequest) httpRequest;
            // The body is stored under ContentType.TEXT only when it is non-null and differs from
            // the body already there.
            if (body != null && !body.equals(postRequest.requestBodies.get(ContentType.TEXT))) {
                postRequest.requestBodies.put(ContentType.TEXT, body);
            }

            // An absolute timestamp here; handleResponse replaces it with the request's duration.
            adRequest.loadTime = System.currentTimeMillis();
        } catch (Exception e) {
            return null;
        }

        return httpRequest;
    }


    @Override
    public final boolean handleResponse(HttpResponse response) {
        ElapsedTimer.startTime = System.currentTimeMillis();
        try {
            // For example, a start stamp of 1000 and a current time of 1350 leave a loadTime of
            // 350 ms.
            adRequest.loadTime = System.currentTimeMillis() - adRequest.loadTime;
            Logger.info("load ad from net, use time is ==> " + adRequest.loadTime);
            // Error responses return false here without calling onFailure from this method.
            if (super.isErrorResponse(response)) {
                return false;
            }
            String body = new String(response.body);
            body = Cryptor.decrypt(body);

            // A result of 1 means success. A result of 3 is passed on as the failure code, and any
            // other value becomes 4; for example, 2 gives 4.
            int ret = adRequest.parseResponse(body);
            if (ret == 1) {
                return true;
            }

            int sdkCode = ret == 3 ? 3 : 4;
            // The failure message comes from adError when the parse recorded one, otherwise it is
            // null.
            String msg = adRequest.adError != null ? adRequest.adError.getMessage() : null;
            ((TaskCallback) this.httpCallback).onFailure(this, sdkCode, msg, null);
        } catch (Exception e) {
            ((TaskCallback) this.httpCallback).onFailure(this, 3, e.getMessage(), e);
        } finally {
            // Runs on every path, so the parse duration is logged for success, failure and
            // exceptions.
            ElapsedTimer.endTime = System.currentTimeMillis();
            Logger.info("response parse duration = " + (ElapsedTimer.endTime - ElapsedTimer.startTime));
        }

        return false;
    }
}
