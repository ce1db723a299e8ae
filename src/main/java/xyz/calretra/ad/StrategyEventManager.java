/*
 * Keeps a record of ad events per space for frequency rules, both in memory and in the ad
 * database. register subscribes to config loads and loads the stored events for the current API
 * key into the cache on a background thread. Each config load rebuilds the space-to-filter map and
 * queues a cleanup that trims the event table once it holds more than 1000 rows. recordEvent keeps
 * an event only for spaces whose filter has a frequency list, puts it at the front of its cache
 * list and inserts it into the database asynchronously; cache access holds the manager's lock.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency.StrategyFrequencyModel;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

public class StrategyEventManager {

    private final AdDbHelper dbHelper;

    /**
     * eventCache 缓存key组成：HS_spaceId_事件code
     */
    private Map<String, LinkedList<StrategyEventDBModel>> eventCache;

    private final Context context;

    private final ConfigListener configCallback;

    /**
     * Filters keyed by space id, replaced as a whole on each non-null config.
     */
    private final Map<String, StrategyFilterModel> filterMap = new HashMap<>();

    private class ConfigListener implements ConfigLoadCallback {

        @Override
        public void onConfigLoaded(ConfigResponseModel configResponseBodyModel, ConfigImpl.ConfigCallback callback, final boolean isFromCache) {
            // A null config keeps the previous filters, but cleanup is still queued.
            if(configResponseBodyModel!=null) {
                filterMap.clear();
                filterMap.putAll(buildFilterMap(configResponseBodyModel.getStrategyFilters()));
            }

            scheduleCleanup();
        }

        private Map<String, StrategyFilterModel> buildFilterMap(List<StrategyFilterModel> modelList) {
            Map<String, StrategyFilterModel> tmpMap = new HashMap<>();
            if (modelList != null && !modelList.isEmpty()) {
                for (StrategyFilterModel model : modelList) {
                    // If two filters share a space id, the later one in the list wins.
                    tmpMap.put(model.getSpaceId(), model);
                }

            }

            return tmpMap;
        }
    }

    StrategyEventManager(Context context) {
        this.context = context;
        // The helper comes from the AdDbManager singleton, so it is shared with other users of
        // that manager.
        dbHelper = AdDbManager.getInstance().getOrCreateImplement(context);
        configCallback = new ConfigListener();
    }



    /**
     * 清理广告事件
     */
    private void scheduleCleanup() {
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context).executeLocalAsyncTask(new CleanupTask());
    }

    private class CleanupTask implements Runnable {
        @Override
        public void run() {
            final int count = dbHelper.queryNumEntries(StrategyEventDBModel.class);

            //数量不超过1000，略过
            if (count > 1000) {
                //取中间数
                final int separate  = count / 2;
                // E.g. 1500 rows gives 750, the count passed here; a null or empty key array skips
                // the delete.
                final long[] pks = dbHelper.queryPrimerByDeleteCount(StrategyEventDBModel.class, separate);
                if (pks != null && pks.length > 0) {
                    dbHelper.deleteBetweenPrimaryKey(StrategyEventDBModel.class, pks);
                }
            }
        }
    }

    /**
     * 广告策略监听
     */
    public void register() {
        // Subscribing and loading are independent; the load runs on a pool thread and may finish
        // after later recordEvent calls.
        ConfigManager.getInstance().getOrCreateImplement(context).addConfigListener(configCallback);

        loadEventsFromDb();
    }

    /**
     * 存储广告策略事件
     */
    public synchronized void recordEvent(final String spaceId, final AdEvent adModel) {
        if (TextUtils.isEmpty(spaceId) || adModel == null) {
            return;
        }

        // Until a config with filters has loaded, filterMap is empty and every event is dropped
        // here.
        if (!hasFrequencyLimit(spaceId)) {
            return;
        }

        final StrategyEventDBModel event = new StrategyEventDBModel();
        event.setApiKey(AdUtils.getApiKey());
        event.setEventCode(String.valueOf(adModel.getEventCode()));
        // The event time is wall-clock milliseconds stored as a decimal string.
        event.setEventTime(System.currentTimeMillis() + "");
        event.setSpaceId(spaceId);

        //add to memory
        cacheEvent(spaceId, String.valueOf(adModel.getEventCode()), event);

        //存储广告策略事件到数据库
        persistEvent(event);
    }

    /**
     * Returns the cached list itself, not a copy, with the newest event first. Returns null when
     * nothing was cached for that pair or the cache was never created.
     */
    public synchronized LinkedList<StrategyEventDBModel> getCachedEvents(final String spaceId, final String eventCode) {
        if (eventCache == null) {
            return null;
        }

        return eventCache.get(buildCacheKey(spaceId, eventCode));
    }

    /**
     * Callers hold the manager's lock. The list for a key is created on first use, and each event
     * goes to its front.
     */
    private void cacheEvent(final String spaceId, final String eventCode, final StrategyEventDBModel event) {
        String keyHash = buildCacheKey(spaceId, eventCode);
        if (eventCache == null) {
            eventCache = new HashMap<>();
        }

        LinkedList<StrategyEventDBModel> eventArray = eventCache.get(keyHash);
        if (eventArray == null) {
            eventArray = new LinkedList<>();
        }

        eventArray.addFirst(event);
        eventCache.put(keyHash, eventArray);
    }

    private void persistEvent(final StrategyEventDBModel event) {
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context).executeLocalAsyncTask(new InsertEventTask(event));
    }

    /**
     * E.g. space "s1" and code "3" give "HS_s1_3".
     */
    private String buildCacheKey(final String spaceId, final String eventCode) {
        return String.format("HS_%s_%s", spaceId, eventCode);
    }

    /**
     * 读取数据库中的事件至内存，方便操作
     */
    private void loadEventsFromDb() {
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context).executeLocalAsyncTask(new LoadEventsTask());
    }

    /**
     * 判断是否存在频率设置
     *
     */
    private boolean hasFrequencyLimit(final String spaceId) {
        // True only when the space has a filter whose frequency list has at least one entry.
        if (filterMap.containsKey(spaceId)) {
            final StrategyFilterModel item = filterMap.get(spaceId);
            if (item != null) {
                List<StrategyFrequencyModel> frequencyModelList = item.getFrequency();
                if (frequencyModelList==null || frequencyModelList.isEmpty()) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    private class InsertEventTask implements Runnable {
        private final StrategyEventDBModel event;

        private InsertEventTask(final StrategyEventDBModel event) {
            this.event = event;
        }

        @Override
        public void run() {
            // Runs on a pool thread, so the row may be written after the in-memory entry is
            // already visible.
            dbHelper.insert(event);
        }
    }

    private class LoadEventsTask implements Runnable {
        @Override
        public void run() {
            // The limit of -1 loads every stored event for the current API key, oldest first. This
            // runs off the calling thread and writes to the cache while holding the manager's
            // lock.
            final List results = dbHelper.query(StrategyEventDBModel.class,
                    dbHelper.whereEquals("apiKey"), new String[]{AdUtils.getApiKey()},
                    dbHelper.getOrderByAsc("eventTime"), -1);
            if (results != null) {
                synchronized (StrategyEventManager.this) {
                    // Stored events arrive oldest first and each goes to the front, so the newest
                    // ends up first.
                    for (StrategyEventDBModel item : (List<StrategyEventDBModel>) results) {
                        cacheEvent(item.getSpaceId(), item.getEventCode(), item);
                    }
                }
            }
        }
    }
}
