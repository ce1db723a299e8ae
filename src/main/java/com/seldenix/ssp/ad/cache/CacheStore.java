package com.seldenix.ssp.ad.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldenix.ssp.ad.tools.KeyUtils;

/**
 * The ad cache's state in preferences, per cache id: expiry time, encoded price and whether the
 * cached ad may still be handed out.
 */
public class CacheStore {
    private static final CacheStore instance = new CacheStore();
    public final Prefs prefs = new Prefs();

    public static CacheStore getInstance() {
        return instance;
    }

    public void setCacheStatus(String cacheId, boolean available) {
        prefs.sp.edit().putBoolean(cacheId + "_cache_status", available).apply();
    }

    /**
     * The stored price, or 0 when there is none.
     */
    public double getPrice(String cacheId) {
        String encoded = prefs.sp.getString(cacheId + "_ad_price", null);
        return TextUtils.isEmpty(encoded) ? 0 : Double.parseDouble(KeyUtils.decode(encoded));
    }

    public long getExpireTime(String cacheId) {
        return prefs.sp.getLong(cacheId + "_expire_time", 0);
    }

    public void removeExpireTime(String cacheId) {
        prefs.sp.edit().remove(cacheId + "_expire_time").apply();
    }

    public void removePrice(String cacheId) {
        prefs.sp.edit().remove(cacheId + "_ad_price").apply();
    }

    public void removeCacheStatus(String cacheId) {
        prefs.sp.edit().remove(cacheId + "_cache_status").apply();
    }

    public static class Prefs {
        SharedPreferences sp;

        public void init(Application application, String name) {
            sp = application.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public boolean getBoolean(String key) {
            return sp.getBoolean(key, false);
        }

        public void putLong(String key, long value) {
            sp.edit().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            sp.edit().putString(key, value).apply();
        }
    }
}
