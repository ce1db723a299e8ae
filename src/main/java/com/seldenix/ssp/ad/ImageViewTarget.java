package com.seldenix.ssp.ad;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows an ImageLoadTask's bitmap in an ImageView.
 */
public final class ImageViewTarget implements ImageTarget {
    public final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
