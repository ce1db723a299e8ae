package com.seldenix.ssp.ad;

import java.io.File;
import java.io.Serializable;

/**
 * 缓存条目的元数据类
 */
public final class DiskCacheEntry implements Serializable {
    public String key;         // 关键字
    public File file;          // 文件引用
    /**
     * -1 means the size is not known yet.
     */
    public long size = -1;     // 文件大小
    public String tag = "";    // 标签
    public String name;        // 名字

    /**
     * 构造函数
     * @param key  关键字
     * @param name 名字
     */
    public DiskCacheEntry(String key, String name) {
        this.key = key;
        this.file = null;
        this.tag = "";
        this.name = name;
    }

    /**
     * 返回关键字
     * @return 关键字
     */
    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    /**
     * Key followed by the file's absolute path, e.g. "a" and /x/y give "a/x/y"; just the key while
     * no file is set.
     */
    public String getUniqueKey() {
        return key + (file == null ? "" : file.getAbsolutePath());
    }
}
