// Stand-in for zxing-android-embedded's BarcodeView, under the names the app calls: I(callback)
// decodes continuously, y() resumes the preview, u() pauses it, t() tells whether it runs. There
// is no camera here: the host feeds preview frames through onPreviewFrame, which zxing's core
// decodes; each hit goes to the callback while the preview runs.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.Collections;

public class BarcodeView extends FrameLayout {
    private BarcodeCallback callback;
    private CameraSettings cameraSettings = new CameraSettings();
    private boolean previewActive;

    public BarcodeView(Context context) {
        super(context);
    }

    public void I(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void y() {
        previewActive = true;
    }

    public void u() {
        previewActive = false;
    }

    public boolean t() {
        return previewActive;
    }

    public void setTorch(boolean on) {
    }

    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    public void setCameraSettings(CameraSettings cameraSettings) {
        this.cameraSettings = cameraSettings;
    }

    /** Host side: one camera frame as ARGB pixels. */
    public void onPreviewFrame(int width, int height, int[] pixels) {
        if (!previewActive || callback == null) {
            return;
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            callback.barcodeResult(new BarcodeResult(new MultiFormatReader().decode(bitmap)));
        } catch (NotFoundException e) {
            callback.possibleResultPoints(Collections.emptyList());
        }
    }
}
