package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

import java.io.File;

/**
 * One write into the disk cache. The caller writes file (the entry itself); an entry that existed
 * before is first moved to tempFile, and commit drops that old copy. While open, the editor is in
 * diskCache.transactionMap under tempFile's path.
 */
public final class DiskCacheEditor {
    public final LruDiskUtils diskCache;
    public final File file;
    public final File tempFile;
    public final boolean isNew;
    public volatile boolean committed;

    public DiskCacheEditor(LruDiskUtils diskCache, File file) {
        this.diskCache = diskCache;
        this.file = file;
        this.tempFile = new File(file.getPath() + ".bak");
        this.isNew = !file.exists() || !file.renameTo(tempFile);
        synchronized (diskCache.transactionMap) {
            diskCache.transactionMap.put(tempFile.getAbsolutePath(), this);
        }
    }

    public void commit() {
        committed = true;
        tempFile.delete();
        synchronized (diskCache.transactionMap) {
            diskCache.transactionMap.remove(tempFile.getAbsolutePath());
        }
        diskCache.trim();
    }
}
