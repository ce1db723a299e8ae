package xyz.calretra.common.v2.cache.cache2;

import java.io.File;
import java.io.InputStream;

/**
 * 资源缓存CallBack
 */
public interface IResourceCacheCallback {

    /**
     * 缓存文件提供回调，返回文件
     * @param resUrl 原始资源URL
     * @param cacheFile 缓存文件
     */
     void onCacheFile(String resUrl, File cacheFile);

    /**
     * InputStream回调
     * 子类可以直接使用InputStream
     * @param resUrl 原始资源URL
     * @param dataIns 资源数据流
     * @param tempOrCacheFile 缓存文件,如果不缓存的话，可能是个临时的文件
     */

     void onCacheInputStream(String resUrl, InputStream dataIns,
                                      File tempOrCacheFile);

    /**
     * 缓存失败回调
     * @param resUrl res url
     */

     void onCacheException(String resUrl);
}
