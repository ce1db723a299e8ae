/*
 * Receives the OAID from the secondary lookup started by OaidCallback.requestOaid. When the value
 * is neither blank nor the fixed all-zero string, it stores the encoded value under
 * last_oaid_encode and the current time under last_check_oaid in valnolix_sp, using the owner's
 * context. It never starts the init task; OaidCallback does that separately.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.oaid.helper.OaidResultListener;

/**
 * OAID缓存回调
 * 实现OaidResultListener接口，处理OAID获取结果并缓存
 */
public final class OaidCacheCallback implements OaidResultListener {

    public final OaidCallback owner;

    /**
     * 构造函数
     * @param owner OAID回调所有者
     */
    public OaidCacheCallback(OaidCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onOaidResolved(String oaid) {
        String copyOaid = oaid;
        // Blank or all-zero results return without touching preferences, so any previously cached
        // OAID and its timestamp survive.
        boolean defaultOaid = JsonUtils.isBlankOrNull(copyOaid)
            || "00000000-0000-0000-0000-000000000000".equals(copyOaid);
        Logger.info("OAID get by cn successful " + !defaultOaid);
        if (defaultOaid) {
            return;
        }
        if (!JsonUtils.isBlankOrNull(copyOaid)) {
            Context context = owner.context;
            String encode = Cryptor2.encode(copyOaid);
            SharedPreferences.Editor editor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            editor.putString("last_oaid_encode", encode);
            editor.commit();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor timeEditor = owner.context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
            timeEditor.putLong("last_check_oaid", currentTimeMillis);
            timeEditor.commit();
            Logger.info("OAID cached successfully");
        }
    }
}
