package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.ui.gif.GifImageView;

/**
 * Shows a loaded image on its view: a GifImageView's bytes, an ImageView's bitmap, any other
 * view's background.
 */
public final class ViewImageCallback implements ImageCallback {
    public final View view;

    public ViewImageCallback(View view) {
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (view == null || bitmap == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    @Override
    public void onBytesLoaded(byte[] data) {
        if (view instanceof GifImageView) {
            ((GifImageView) view).setBytes(data);
            ((GifImageView) view).startAnimation();
        } else if (data != null) {
            onBitmapLoaded(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.e("ViewImageCallback", "image load failed: " + e);
    }
}
