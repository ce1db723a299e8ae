package com.seldenix.ssp.ad;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;

import java.io.File;

/**
 * Checks the package an ad asked to be removed (prefs uninstall_apk_path): once its file is gone,
 * the entry is cleared.
 */
public final class UninstallCheckTask implements Runnable {
    @Override
    public void run() {
        Context context = PtgAdSdk.getContext();
        if (context == null) {
            return;
        }
        String path = PreferenceUtils.getString(context, "uninstall_apk_path");
        if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
            PreferenceUtils.putString(context, "uninstall_apk_path", null);
        }
    }
}
