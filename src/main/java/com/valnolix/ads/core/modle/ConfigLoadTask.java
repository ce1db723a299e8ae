/*
 * Cached values are read first, so the shared state is filled even when the request fails. A
 * successful response replaces them, and they are written back with commit. The finally block
 * always passes the resulting mark flags to ConfigState.applyMarks, which may start device-mark
 * collection.
 */
package com.valnolix.ads.core.modle;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnolix.ads.common.cryptor.Cryptor;
import com.valnolix.ads.common.net.GetRequest;
import com.valnolix.ads.common.net.HttpResponse;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.core.ValnoLixAdSdk;

import org.json.JSONObject;

/**
 * Loads the remote SDK config. It seeds ConfigState from the "valnolix_sp" preferences, then
 * overwrites both state and cache from the fetched JSON.
 */
public final class ConfigLoadTask implements Runnable {
    public final ConfigState state;

    public ConfigLoadTask(ConfigState config) {
        this.state = config;
    }

    @Override
    public final void run() {
        Context appContext = ValnoLixAdSdk.getAppContext();
        // Both marks default to false when never stored; they become the fallback if the response
        // leaves them out.
        boolean bootMark = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).getBoolean("useBootMark", false);
        boolean updateMark = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).getBoolean("useUpdateMark", false);
        // A missing cached value counts as 1, so security downloads stay on until a fetched config
        // says otherwise.
        state.useSecurityDl = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).getInt("useSecurityDL", 1) == 1;
        try {
            String json = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).getString("black_scheme", "");
            // A parse failure is printed and leaves blackScheme as it was.
            state.blackScheme = JsonUtils.parseJsonMap(json, Integer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String url = Cryptor.decrypt("LBV4bxWRA4wV2iwxVanbAfWYVstkLsNdeD42lnLEUbm_MYr871KbFgAXTcrdvczqyalw9RAM-pkclIM9qfbbxQ") + "/JTConfig.json";
            GetRequest request = new GetRequest(url);
            // A null response or body skips every update and keeps the cached values.
            HttpResponse response = request.readResponse(request.openConnection(false));
            if (response != null && response.body != null) {
                JSONObject object = new JSONObject(new String(response.body));
                // Unlike the cache, a response without securityDL counts as 0, which turns the
                // flag off and stores 0.
                int securityDlFlag = object.optInt("securityDL", 0);
                state.useSecurityDl = securityDlFlag == 1;
                SharedPreferences.Editor editor = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
                editor.putInt("useSecurityDL", securityDlFlag);
                editor.commit();
                String blackScheme = object.optString("black_scheme", "");
                state.blackScheme = JsonUtils.parseJsonMap(blackScheme, Integer.class);
                SharedPreferences.Editor schemeEditor = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
                // The raw string is stored so the next run can parse it again from the cache.
                schemeEditor.putString("black_scheme", blackScheme);
                schemeEditor.commit();

                // Absent keys keep the cached marks rather than falling back to false.
                bootMark = object.optBoolean("useBootMark", bootMark);
                updateMark = object.optBoolean("useUpdateMark", updateMark);

                Boolean flag = bootMark;
                SharedPreferences.Editor bootMarkEditor = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
                bootMarkEditor.putBoolean("useBootMark", flag);
                bootMarkEditor.commit();

                flag = updateMark;
                SharedPreferences.Editor updateMarkEditor = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
                updateMarkEditor.putBoolean("useUpdateMark", flag);
                updateMarkEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception. Writes committed before the failure stay, and marks
            // not yet read from the response keep their cached values.
            ConfigState.applyMarks(state, bootMark, updateMark);
        }
    }
}
