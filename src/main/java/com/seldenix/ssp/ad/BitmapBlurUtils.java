package com.seldenix.ssp.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

/**
 * A cheap blur: the bitmap shrunk to an eighth and stretched back.
 */
public abstract class BitmapBlurUtils {

    public static Bitmap blurBitmap(Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static void blur(Context context, Bitmap bitmap, ViewGroup target) {
        if (target != null && bitmap != null) {
            target.setBackground(new BitmapDrawable(context.getResources(), blurBitmap(bitmap)));
        }
    }
}
