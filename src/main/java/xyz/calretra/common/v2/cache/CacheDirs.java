package xyz.calretra.common.v2.cache;

import android.content.Context;

import java.io.File;

/**
 * The cache directories: &lt;app cache dir&gt;/calretra/&lt;kind&gt;/&lt;model&gt;, made on first use.
 */
public final class CacheDirs {

    private CacheDirs() {
    }

    /**
     * Null when there is no context or the directory cannot be made.
     */
    public static File get(Context context, String kind, LruCacheModel model) {
        if (context == null || model == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "calretra/" + kind + "/" + model.name().toLowerCase());
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
