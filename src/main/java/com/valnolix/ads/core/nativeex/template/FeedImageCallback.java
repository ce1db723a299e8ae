/*
 * Image load callback that shows a fetched feed image in a GifImageView: a decoded bitmap is set
 * directly, raw bytes are handed over and animated, and failures are only logged with the URL.
 */
package com.valnolix.ads.core.nativeex.template;

import android.graphics.Bitmap;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.ImageCallback;
import com.valnolix.ads.core.ui.gif.GifImageView;

public final class FeedImageCallback implements ImageCallback {

    public final GifImageView view;
    public final String url;

    public FeedImageCallback(GifImageView v, String u) { this.view = v; this.url = u; }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) view.setImageBitmap(bitmap);
    }

    @Override
    public void onBytesLoaded(byte[] bytes) {
        // Null bytes are ignored, leaving whatever the view already showed.
        if (bytes == null) return;
        view.setBytes(bytes);
        view.startAnimation();
    }

    @Override
    public void onError(Exception e) {
        Logger.error("FeedTemplateMediaView load image fail url=" + url + " " + (e != null ? e.getMessage() : ""));
    }

}
