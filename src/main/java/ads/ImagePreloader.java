/*
 * Parses the given string as a JSON array of image URLs and puts each one into the image LRU cache
 * as a temporary resource.
 */
package ads;

import android.content.Context;

import org.json.JSONArray;

import xyz.calretra.common.v2.cache2.ImageLruCache2;
import xyz.calretra.common.v2.cache2.LruCacheType;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class ImagePreloader extends ImageLoaderBase {

    public ImagePreloader(Context context, String method) {
        super(context, method);
    }

    @Override
    protected void preloadImages(String url) {
        // The argument is parsed as JSON, not used as a single URL; when parsing yields null,
        // nothing is cached.
        JSONArray imagesJson = JsonUtil.parseJSONArray(url);
        if (imagesJson != null) {
            for (int i = 0; i < imagesJson.length(); i++) {
                // Each entry is taken by index in array order, and non-string entries are turned
                // into their string form by optString.
                String imageUrl = imagesJson.optString(i);
                ImageLruCache2.getInstance().cacheResource(context, imageUrl, LruCacheType.TEMPORARY);
            }
        }
    }
}
