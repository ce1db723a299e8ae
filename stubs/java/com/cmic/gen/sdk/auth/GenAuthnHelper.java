// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served), a sign-in
// service. loginAuth opens the SDK's auth page (GenLoginAuthActivity) with the caller's content
// view, privacy box and login button; a login click with the box checked gets a token made from the
// request and hands it to the token listener; back gives the user-cancel code. Empty app id or key
// fails at once. No operator network is reached.
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {

    private static GenAuthnHelper instance;

    private final Context context;
    private GenAuthThemeConfig config = new GenAuthThemeConfig.Builder().build();
    private String appId;
    private GenTokenListener listener;
    private int requestCode;
    private Activity page;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One helper per application. */
    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GenAuthnHelper(context);
        }
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.config = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return config;
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            listener.onGetTokenComplete(requestCode, result("102203", "appId or appKey is empty", null));
            return;
        }
        this.appId = appId;
        this.listener = listener;
        this.requestCode = requestCode;
        context.startActivity(new Intent(context, GenLoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void quitAuthActivity() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    /** The auth page is shown. */
    public void onPageShown(Activity activity) {
        page = activity;
    }

    /** The page's login button: start, then with the privacy box checked the token, then complete. */
    public void onLoginClick(Activity activity, boolean privacyChecked) {
        JSONObject click = result("103000", "login click", null);
        if (config.logBtnClickListener != null) {
            config.logBtnClickListener.onLoginClickStart(activity, click);
        }
        if (privacyChecked && listener != null) {
            listener.onGetTokenComplete(requestCode, result("103000", "success", appId + "-" + UUID.randomUUID()));
        }
        if (config.logBtnClickListener != null) {
            config.logBtnClickListener.onLoginClickComplete(activity, click);
        }
    }

    /** The page's back button: the user-cancel code. */
    public void onBack() {
        if (listener != null) {
            listener.onGetTokenComplete(requestCode, result("200020", "user cancelled", null));
        }
        quitAuthActivity();
    }

    private static JSONObject result(String code, String desc, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code);
            json.put("desc", desc);
            if (token != null) {
                json.put("token", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
