package xyz.calretra.amps.tool.material.inner;

import android.graphics.Bitmap;

/** Receives the bitmap captured from a view (null when the capture failed). */
public interface OnBitmapCapturedListener {
    void onBitmapCaptured(Bitmap bitmap);
}
