package com.seldenix.ssp.ad.cache;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.utils.SDKLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The ad cache's files: one serialized ad per cache id in the cache folder.
 */
public class CacheFileUtils {

    /**
     * The folder itself when the path is absolute, else that folder under the app's cache folder;
     * created when missing.
     */
    public static File getCacheDir(String path) {
        File dir = new File(path);
        if (!dir.isAbsolute()) {
            dir = new File(SDKApplicationUtils.getInstance().getApplication().getCacheDir(), path);
        }
        dir.mkdirs();
        return dir;
    }

    public static void writeAd(File dir, String cacheId, SAAllianceAdData adData) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, cacheId)))) {
            out.writeObject(adData);
        }
    }

    /**
     * The cached ad, or null when its file is missing or unreadable.
     */
    public static SAAllianceAdData readAd(File dir, String cacheId) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, cacheId)))) {
            return (SAAllianceAdData) in.readObject();
        } catch (Exception e) {
            SDKLog.e("SDKCacheAd", "read " + cacheId + ": " + e);
            return null;
        }
    }

    public static void deleteFile(File dir, String cacheId) {
        new File(dir, cacheId).delete();
    }
}
