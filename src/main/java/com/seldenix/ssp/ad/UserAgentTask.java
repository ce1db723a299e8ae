package com.seldenix.ssp.ad;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * Fetches the device's web User-Agent, keeps it (UserAgentProvider, prefs ptg_ua) and hands it to
 * the waiting config.
 */
public final class UserAgentTask implements Runnable {
    public final Context context;
    public final UserAgentConfig target;

    public UserAgentTask(Context context, UserAgentConfig target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void run() {
        UserAgentProvider.attemptCount.incrementAndGet();
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        } finally {
            UserAgentProvider.requesting.set(false);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            UserAgentProvider.cachedUserAgent = userAgent;
            PreferenceUtils.putString(context, "ptg_ua", userAgent);
        }
        UserAgentProvider.notifyUserAgent(target, userAgent == null ? "" : userAgent);
    }
}
