/*
 * Performs the SDK initialization request and applies its result. createRequest builds a GET to
 * "/sdk/init" on the decrypted base URL. It encodes the common parameters as a query string,
 * encrypts them and sends them as the single parameter "a". handleResponse decrypts the reply and
 * hands it to applyInitResponse. That method requires a successful response with data, stores the
 * check interval in shared preferences and starts the scheme check. Exceptions in handleResponse
 * are reported through the task's callback with code 3.
 */
package com.valnolix.ads.common.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.BaseHttpRequest;
import com.valnolix.ads.common.net.GetRequest;
import com.valnolix.ads.common.net.HttpRequest;
import com.valnolix.ads.common.net.HttpResponse;
import com.valnolix.ads.common.net.UrlParams;
import com.valnolix.ads.common.utils.AppUtils;
import com.valnolix.ads.common.utils.ElapsedTimer;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.modle.InitData;
import com.valnolix.ads.core.modle.InitResponse;

import java.util.HashMap;

import org.json.JSONException;

/**
 * SDK初始化请求任务
 */

public final class InitTask extends BaseTask {

    public InitTask(TaskCallback2 taskCallback) {
        super(taskCallback);
    }

    @Override
    public final HttpRequest createRequest() {
        // Without an application context no request is built, and null is returned.
        if (AppUtils.getApplicationContextSafe(ValnoLixAdSdk.getAppContext()) == null) {
            return null;
        }

        try {
            String baseUrl = Cryptor.decrypt("KjSdIUCzGW6Dh4RyOhhrAzTh-iSdWg59Tp7mYZvgKXg");
            baseUrl += "/sdk/init";

            String urlParams = UrlParams.buildQuery(UrlParams.buildCommonParams());
            urlParams = Cryptor.encrypt(urlParams);

            String finalUrl = baseUrl;
            HashMap<String, String> params = new HashMap<>();
            params.put("a", urlParams);
            finalUrl = UrlParams.appendParams(finalUrl, params);
            // The timer starts when the request is built and stops after the response is applied,
            // so the logged duration covers both network time and parsing.
            ElapsedTimer.startTime = System.currentTimeMillis();
            httpRequest = new GetRequest(finalUrl);
            ((BaseHttpRequest) httpRequest).addHeader("connection", "Keep-Alive");
            ((BaseHttpRequest) httpRequest).addHeader("Charset", "UTF-8");
        } catch (Exception e) {
            return null;
        }

        return httpRequest;
    }

    @Override
    public final boolean handleResponse(HttpResponse response) {
        try {
            // Error responses return false without calling onFailure from this method.
            if (isErrorResponse(response)) {
                return false;
            }
            String respStr = new String(response.body);
            respStr = Cryptor.decrypt(respStr);

            applyInitResponse(respStr);
            ElapsedTimer.endTime = System.currentTimeMillis();
            Logger.info("init task use duration = " + (ElapsedTimer.endTime - ElapsedTimer.startTime));
            return true;
        } catch (Exception e) {
            ((TaskCallback) this.httpCallback).onFailure(this, 3, e.getMessage(), e);
        }
        return false;
    }


    /**
     * Throws JSONException when parsing fails or the server reports failure; handleResponse
     * catches it and reports code 3 with the exception's message.
     */
    public static void applyInitResponse(String responseText) throws JSONException {
        InitResponse initResponse = InitResponse.fromJsonNew(responseText);

        if (initResponse == null) {
            Logger.info("parse json exception");
            throw new JSONException("parse json exception");
        }

        InitData initData = initResponse.data;
        // A false success flag and missing data both count as a server error, and the message
        // carries the server's code and desc.
        if (initData == null || !initResponse.success) {
            throw new JSONException("server error code = " + initResponse.code + "; desc " + initResponse.desc);
        }

        String[] schemeList = initData.schemes;
        // A null or empty scheme list leaves the stored interval untouched and starts no check.
        if (schemeList != null && schemeList.length > 0) {
            long lastCheckTime = initData.checkInterval;
            // Stores initData.checkInterval as "install_chk_inr" in "valnolix_sp". commit writes
            // synchronously, so the value is saved before the check below starts.
            SharedPreferences deviceSp = ValnoLixAdSdk.getAppContext().getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = deviceSp.edit();
            editor.putLong("install_chk_inr", lastCheckTime);
            editor.commit();

            AppUtils.checkInstalledSchemesWithInterval(schemeList, initData.checkInterval);
        }
    }
}
