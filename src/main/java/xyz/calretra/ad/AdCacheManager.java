package xyz.calretra.ad;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;

/**
 * The ad cache: the last response per space in memory, and responses stored per app and space in
 * the SDK's database. A stored ad is handed out once.
 */
public class AdCacheManager {

    /** Stored ads older than this are dropped by refresh, ms. */
    static final long STALE_MILLIS = 30 * 60 * 1000L;

    private final Map<String, AdResponseModel> responses = new ConcurrentHashMap<>();
    private final AdDbHelper db;

    AdCacheManager(Context context) {
        db = AdDbManager.getInstance().getOrCreateImplement(context);
    }

    /**
     * The space's response kept in memory, taken out of the cache.
     */
    public AdResponseModel getResponse(String spaceId) {
        return spaceId == null ? null : responses.remove(spaceId);
    }

    public void putResponse(String spaceId, AdResponseModel response) {
        if (spaceId != null && response != null) {
            responses.put(spaceId, response);
        }
    }

    public void cacheAd(String appId, String spaceId, AdResponseModel response) {
        if (response != null) {
            insertAd(new AdvertisingDBModel(appId, spaceId, response.toJsonString(), System.currentTimeMillis()));
        }
    }

    public void insertAd(AdvertisingDBModel model) {
        db.insert(model);
    }

    /**
     * The oldest stored ad of the space, removed from the store; null when none.
     */
    public synchronized AdvertisingDBModel queryCachedAd(String appId, String spaceId) {
        List<AdvertisingDBModel> rows = db.query(AdvertisingDBModel.class, "appId = ? AND spaceId = ?",
                new String[]{appId, spaceId}, db.getOrderByAsc("cacheTime"), 1);
        if (rows.isEmpty()) {
            return null;
        }
        db.delete(AdvertisingDBModel.class, "appId = ? AND spaceId = ? AND cacheTime = ?",
                new String[]{appId, spaceId, String.valueOf(rows.get(0).getCacheTime())});
        return rows.get(0);
    }

    public int getCount() {
        return db.queryNumEntries(AdvertisingDBModel.class);
    }

    /**
     * Drops the stored ads older than half an hour.
     */
    public void clearStale() {
        db.delete(AdvertisingDBModel.class, "cacheTime < ?",
                new String[]{String.valueOf(System.currentTimeMillis() - STALE_MILLIS)});
    }
}
