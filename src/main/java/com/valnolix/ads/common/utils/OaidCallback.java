/*
 * Handles the result of the OaidImpl request made in InitTaskLauncher.initOaid. A usable OAID is
 * cached encoded, together with the current time, in valnolix_sp. A blank or all-zero result, or a
 * failure, starts a second lookup through OaidHelper, whose result OaidCacheCallback caches. Both
 * callbacks call startInitTask after that handling instead of waiting for the second lookup's
 * result.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.oaid.OaidHandler;
import com.valnolix.ads.common.oaid.helper.OaidHelper;

public final class OaidCallback implements OaidHandler {

    public final Context context;

    public OaidCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onOaidAcquired(String newOaid) {
        boolean vsCache = JsonUtils.isBlankOrNull(newOaid)
            || "00000000-0000-0000-0000-000000000000".equals(newOaid);
        Logger.info("OAID acquisition successful: " + !vsCache);
        if (vsCache) {
            requestOaid();
        } else if (!JsonUtils.isBlankOrNull(newOaid)) {
            String encode = Cryptor2.encode(newOaid);
            SharedPreferences.Editor editor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            editor.putString("last_oaid_encode", encode);
            // The value and the timestamp are committed before startInitTask runs, so both are on
            // disk for the next run's one-day cache check in initOaid.
            editor.commit();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor timeEditor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            timeEditor.putLong("last_check_oaid", currentTimeMillis);
            timeEditor.commit();
            Logger.info("OAID cached successfully");
        }

        //启动SDK初始化任务
        InitTaskLauncher.startInitTask(context);
    }

    public final void requestOaid() {
        try {
            OaidHelper oaidHelper = new OaidHelper(new OaidCacheCallback(this));
            oaidHelper.fetch(context);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onOaidFailed(Exception e) {
        Logger.error("OAID acquisition failed: " + e.getMessage());
        requestOaid();
        InitTaskLauncher.startInitTask(context);
    }
}
