/*
 * Keeps a small on-disk ad cache: each ad is written to a file in cacheDir named by its encoded
 * request id, while its expiry time, encoded price and availability flag are kept in shared
 * preferences under keys built from that id. The constructor must initialize the preferences
 * before scanning, because the scan reads those values to decide whether to keep or delete each
 * file it finds. putAd writes an entry and then trims the directory to at most five files by
 * evicting the entries that expire soonest. fetchCacheAd hands out the highest-priced valid entry
 * once and records its request id, which deleteAd later uses to remove it.
 */
package com.seldenix.ssp.ad.cache;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.tools.ArrayUtils;
import com.seldenix.ssp.ad.tools.KeyUtils;
import com.seldenix.ssp.ad.utils.SDKLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告缓存管理类
 * 
 * 负责统一管理广告缓存，包括：
 * - 广告的获取、写入和删除
 * - 缓存的初始化和过期检查
 * - 缓存的清理和持久化
 */
public final class AdCache {
    // 缓存文件存储目录
    private File cacheDir;
    // 按请求ID存储的缓存映射
    private static Map<String, String> cacheIdByRequestId = new HashMap<String, String>();
    // 缓存存储管理器实例
    private CacheStore store = CacheStore.getInstance();

    /**
     * 构造函数，初始化缓存管理器
     * @param cacheDirStr 缓存目录路径
     */
    public AdCache(String cacheDirStr) {
        // 使用应用上下文初始化缓存存储
        store.prefs.init(SDKApplicationUtils.getInstance().getApplication(), "yt_ad_sdk_sp_cache_ad");
        // 创建缓存目录
        cacheDir = CacheFileUtils.getCacheDir(cacheDirStr);
        // 扫描并初始化现有的缓存文件
        scanCacheFiles();
    }

    /**
     * 扫描缓存文件夹，初始化已存在的缓存
     */
    private void scanCacheFiles() {
        // 获取缓存目录下的所有文件
        String[] files = listCacheFiles();
        // File.list returns null when cacheDir is missing or is not a directory, so there is
        // nothing to rebuild.
        if (null == files) {
            return;
        }

        // 遍历每个缓存文件
        for (String adid : files) {
            SDKLog.d("SDKCacheAd", "init file list -> " + adid);
            // 检查缓存是否有效
            if (isNotExpired(adid)) {
                // 将有效的缓存标记为可用
                store.setCacheStatus(adid, true);
            } else {
                // 删除无效的缓存
                deleteCache(adid);
            }
        }
    }

    /**
     * 列出缓存目录中的所有文件
     * @return 缓存文件名数组
     */
    private String[] listCacheFiles() {
        // A null cacheDir and an unreadable directory both yield null, and every caller treats
        // null as an empty cache.
        return null == cacheDir ? null : cacheDir.list();
    }

    /**
     * 根据请求ID删除广告
     * @param crequestid 请求ID
     */
    public final void deleteAd(String crequestid) {
        // A request id recorded by fetchCacheAd maps straight to its cache id. Otherwise the id is
        // encoded the same way putAd derives its file name, so an ad that was never fetched can
        // still be removed.
        if (cacheIdByRequestId.containsKey(crequestid)) {
            deleteCache(cacheIdByRequestId.get(crequestid));
        } else {
            deleteCache(KeyUtils.encode(crequestid));
        }
    }

    /**
     * 检查缓存是否有效（价格大于0且未过期）
     * @param cacheId 缓存ID
     * @return 如果缓存有效返回true，否则返回false
     */
    private boolean isNotExpired(String cacheId) {
        // An entry whose price is zero or negative counts as invalid even if its time has not run
        // out. putAd stores -1 when the ad has no price, so such an ad is never served and is
        // deleted on the next scan.
        if (store.getPrice(cacheId) <= 0) {
            return false;
        }
        // An expiry time equal to the current time still counts as valid.
        return store.getExpireTime(cacheId) >= System.currentTimeMillis();
    }

    /**
     * 获取一个有效的缓存广告
     * 选择缓存中价格最高的未过期广告
     * @return 广告数据对象，如果没有可用广告则返回null
     */
    public final SAAllianceAdData fetchCacheAd() {
        String[] files = listCacheFiles();
        if (null == files) {
            return null;
        }

        // bestPrice starts at 0 and the comparison below is strict, so among equal prices the
        // first file in listing order wins.
        String bestAdId = null;
        double bestPrice = 0;
        try {
            // 遍历所有缓存，找到价格最高的未过期广告
            for (String adId : files) {
                // 检查缓存是否过期和是否可用
                if (isNotExpired(adId) && store.prefs.getBoolean(adId + "_cache_status")) {
                    double price = store.getPrice(adId);
                    SDKLog.d("SDKCacheAd", "to compare cacheAd " + adId + ", price " + price);
                    if (price > bestPrice) {
                        bestAdId = adId;
                        bestPrice = price;
                    }
                }
            }
            // 如果找到了可用的缓存广告
            if (ArrayUtils.allNotEmpty(new String[] { bestAdId })) {
                // 将其标记为已使用
                store.setCacheStatus(bestAdId, false);
                // 读取广告数据
                SAAllianceAdData adData = CacheFileUtils.readAd(cacheDir, bestAdId);
                // The entry is already flagged as used at this point. If its file cannot be read,
                // it is neither returned nor offered again, though the file stays until it is
                // deleted.
                if (null != adData) {
                    // 建立请求ID与缓存ID的映射关系
                    cacheIdByRequestId.put(adData.getParentCrequestid(), bestAdId);
                    SDKLog.d("SDKCacheAd", "return cacheAd " + bestAdId + ", price " + bestPrice);
                    return adData;
                }
            }
        } catch (Exception e) {
            // Any failure during selection or reading is logged and falls through to return null.
            SDKLog.e("SDKCacheAd", e.getMessage());
        }
        return null;
    }

    /**
     * 删除指定的缓存广告
     * @param cacheId 缓存ID
     */
    private void deleteCache(String cacheId) {
        // Clears all three preference values kept for the id as well as the file itself.
        SDKLog.d("SDKCacheAd", "delete " + cacheId);
        // 清除相关的缓存信息
        store.removeExpireTime(cacheId);
        store.removePrice(cacheId);
        store.removeCacheStatus(cacheId);
        // 删除缓存文件
        CacheFileUtils.deleteFile(cacheDir, cacheId);
    }

    /**
     * 将广告数据添加到缓存
     * @param adData 广告数据对象
     */
    public final void putAd(SAAllianceAdData adData) {
        // An ad without a parent request id has no key to be stored under, so it is dropped.
        if (null == adData || !ArrayUtils.allNotEmpty(new String[] { adData.getParentCrequestid() })) {
            return;
        }
        // 生成缓存ID
        String cacheId = KeyUtils.encode(adData.getParentCrequestid());
        SDKLog.d("SDKCacheAd", "putCacheAd: -> " + cacheId);
        try {
            // 写入缓存文件
            CacheFileUtils.writeAd(cacheDir, cacheId, adData);
            // 计算过期时间，未设置时默认12小时
            long cacheTimeout = adData.getCacheTimeout();
            // The timeout is in seconds, so 300 becomes 300000 ms. A value of 0 or below falls
            // back to 43200000 ms, which is twelve hours.
            cacheTimeout = 0 >= cacheTimeout ? 43200000L : cacheTimeout * 1000;
            long expiredTimeMillis = System.currentTimeMillis() + cacheTimeout;
            // 存储过期时间
            store.prefs.putLong(cacheId + "_expire_time", expiredTimeMillis);
            // 解析并存储广告价格
            double price = adData.getPrice() == null || adData.getPrice().isEmpty() ? -1 : Double.parseDouble(adData.getPrice());
            // A missing or empty price is stored as -1, which isNotExpired rejects. A non-numeric
            // price throws and is caught below, leaving the file and expiry written but no price
            // or status.
            store.prefs.putString(cacheId + "_ad_price", KeyUtils.encode(String.valueOf(price)));
            // 将缓存标记为可用
            store.setCacheStatus(cacheId, true);
            // 检查缓存数量是否超过限制
            String[] listFiles = listCacheFiles();
            if (null == listFiles) {
                return;
            }
            // The listing is copied into an ArrayList because Arrays.asList returns a fixed-size
            // list that cannot have elements removed.
            List<String> fileList = new ArrayList<String>(Arrays.asList(listFiles));
            // 如果超过最大缓存数量，删除最先过期的缓存
            while (fileList.size() > 5) {
                // The search starts from the new entry, and only a strictly earlier expiry
                // replaces it, so when nothing expires sooner the new entry itself is evicted.
                // Example: with six files where the new one expires first, the new one is deleted
                // and the other five stay.
                long currentExpiredTimeMillis = store.getExpireTime(cacheId);
                String tempCacheId = cacheId;
                // 找到最先过期的缓存
                for (String anotherCacheId : fileList) {
                    long anotherExpiredTimeMillis = store.getExpireTime(anotherCacheId);
                    if (anotherExpiredTimeMillis < currentExpiredTimeMillis) {
                        tempCacheId = anotherCacheId;
                        currentExpiredTimeMillis = anotherExpiredTimeMillis;
                    }
                }
                // 删除该缓存
                fileList.remove(tempCacheId);
                deleteCache(tempCacheId);
            }
        } catch (Exception e) {
            SDKLog.e("SDKCacheAd", e.getMessage());
        }
    }
}
