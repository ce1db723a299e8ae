package com.valnolix.ads.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Images the SDK ships under assets/valnolix; null when one cannot be read.
 */
public final class ValnoLixAssets {

    public static Bitmap getAsset2Bitmap(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getImageDrawable(String path) {
        Context context = ValnoLixAdSdk.getAppContext();
        Bitmap bitmap = getAsset2Bitmap(context, path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
