/*
 * A Flutter platform view that shows a camera barcode scanner and answers its own method channel.
 * On creation it registers a permission-result listener and opens a channel whose name ends with
 * the view id. It then asks for camera permission with no caller to answer, and hooks the activity
 * lifecycle so the scanner view is called into when the host activity resumes or pauses. getView
 * creates the BarcodeView lazily and dispose clears it. Flip, flash, pause and resume calls act on
 * that view, and recognised codes go back to Dart as onRecognizeQR.
 */
package qrscan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;

class QrPlatformView implements MethodChannel.MethodCallHandler, PlatformView {

    private MethodChannel channel;
    private Context context;
    private Activity activity;
    /**
     * Set while a permission request is open and cleared when its callback runs. While it is
     * non-null, a second request that has a Result to answer is refused.
     */
    private Runnable pendingPermissionCallback;
    private BarcodeView barcodeView = null;
    /**
     * Set to true when the system request is sent and reset to false at the start of each
     * requestCameraPermission.
     */
    private boolean awaitingPermission = false;
    /**
     * Tracks the torch state locally. toggleTorch sends the opposite of this value and then flips
     * it.
     */
    private boolean torchOn = false;

    /**
     * The id comes from the factory and is used in the channel name, so each view gets its own
     * channel.
     */
    QrPlatformView(PluginRegistry.Registrar registrar, int id) {
        this.activity = registrar.activity();
        this.context = registrar.activeContext();
        registrar.addRequestPermissionsResultListener(new PermissionResultListener());
        this.channel = new MethodChannel(registrar.messenger(), "net.touchcapture.qr.flutterqr/qrview_" + id);
        this.channel.setMethodCallHandler(this);
        // Passing null means no Dart caller is waiting, so no error is sent for this first
        // request.
        this.requestCameraPermission(null);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the activity this view was created in counts, and only once the scanner
                // view exists. Application-level callbacks also fire for every other activity in
                // the app.
                if (activity == QrPlatformView.this.activity && QrPlatformView.this.barcodeView != null) {
                    barcodeView.y();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == QrPlatformView.this.activity && QrPlatformView.this.barcodeView != null) {
                    barcodeView.u();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * This only ever answers result with errors: either when another request is pending, which is
     * left to finish, or when the callback runs and the permission is still missing.
     */
    private void requestCameraPermission(MethodChannel.Result result) {
        // A request without a Result skips this guard, so the constructor's call replaces any
        // pending callback.
        if (this.pendingPermissionCallback != null && result != null) {
            result.error("cameraPermission", "Camera permission request ongoing", null);
            return;
        }

        this.pendingPermissionCallback = new Runnable() {
            @Override
            public void run() {
                QrPlatformView.this.pendingPermissionCallback = null;
                if (!QrPlatformView.this.hasCameraPermission() && result != null) {
                    result.error("cameraPermission", "MediaRecorderCamera permission not granted", null);
                }
            }
        };
        this.awaitingPermission = false;
        // When permission is already granted, the callback runs at once, clears itself and sends
        // nothing.
        if (this.hasCameraPermission()) {
            this.pendingPermissionCallback.run();
        } else {
            this.awaitingPermission = true;
            // This request code must match the one checked in PermissionResultListener, or the
            // answer is ignored.
            this.activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 513469796);
        }
    }

    /**
     * Each recognised result goes over the channel as onRecognizeQR, carrying the value returned
     * by result.e(). Candidate points are ignored.
     */
    private BarcodeView createBarcodeView() {
        BarcodeView barcodeView = new BarcodeView(this.activity);
        barcodeView.I(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                channel.invokeMethod("onRecognizeQR", result.e());
            }

            @Override
            public void possibleResultPoints(List resultPoints) {
            }
        });
        return barcodeView;
    }

    /**
     * Alternates the camera setting: 1 becomes 0 and any other value becomes 1. The new settings
     * are applied between the view's u() and y() calls.
     */
    private void switchCamera() {
        this.barcodeView.u();
        CameraSettings cameraSettings = this.barcodeView.getCameraSettings();
        if (cameraSettings.b() == 1) {
            cameraSettings.i(0);
        } else {
            cameraSettings.i(1);
        }
        this.barcodeView.setCameraSettings(cameraSettings);
        this.barcodeView.y();
    }

    private boolean hasCameraPermission() {
        return PackageManager.PERMISSION_GRANTED == this.activity.checkSelfPermission(Manifest.permission.CAMERA);
    }

    /**
     * Checks the device feature, not the camera currently chosen.
     */
    private boolean hasFlash() {
        return this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Creates the scanner view on first use and returns the same one until dispose clears it.
     */
    private BarcodeView getBarcodeView() {
        if (this.barcodeView == null) {
            this.barcodeView = this.createBarcodeView();
        }
        return this.barcodeView;
    }

    /**
     * Calls u() only when t() is true. resumeScanning is the mirror, calling y() only when t() is
     * false.
     */
    private void pauseScanning() {
        if (this.barcodeView.t()) {
            this.barcodeView.u();
        }
    }

    private void resumeScanning() {
        if (!this.barcodeView.t()) {
            this.barcodeView.y();
        }

    }

    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }


    /**
     * Without the flash feature, nothing changes and torchOn keeps its value, but the channel call
     * still answers true.
     */
    private void toggleTorch() {
        if (hasFlash()) {
            this.barcodeView.setTorch(!torchOn);
            torchOn = !torchOn;
        }
    }

    /**
     * Both calls go through getBarcodeView, so the first getView creates the view and calls y() on
     * it before returning it.
     */
    @Override
    public View getView() {
        this.getBarcodeView().y();
        return this.getBarcodeView();
    }

    /**
     * Clears the reference after calling u(), so a later getView builds a new scanner view.
     */
    @Override
    public void dispose() {
        if (this.barcodeView != null) {
            this.barcodeView.u();
            this.barcodeView = null;
        }
    }

    /**
     * Flip, flash, pause and resume answer success(true) after acting. The rationale call returns
     * the system's answer, and unknown names get notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        if ("checkAndRequestPermission".equals(call.method)) {
            this.requestCameraPermission(result);
        } else if ("flipCamera".equals(call.method)) {
            this.switchCamera();
            result.success(true);
        } else if ("toggleFlash".equals(call.method)) {
            this.toggleTorch();
            result.success(true);
        } else if ("pauseCamera".equals(call.method)) {
            this.pauseScanning();
            result.success(true);
        } else if ("resumeCamera".equals(call.method)) {
            this.resumeScanning();
            result.success(true);
        } else if ("shouldShowRequestPermissionRationale".equals(call.method)) {
            result.success(shouldShowPermissionRationale(activity, Manifest.permission.CAMERA));
        } else {
            result.notImplemented();
        }
    }

    /**
     * Returns true only when the request code is this view's own and a callback is waiting. The
     * callback checks the permission itself, so a denial answers the caller with its error and
     * clears pendingPermissionCallback too.
     */
    private class PermissionResultListener implements PluginRegistry.RequestPermissionsResultListener {
        @Override
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == 513469796 && pendingPermissionCallback != null) {
                pendingPermissionCallback.run();
                return true;
            }
            return false;
        }
    }

}
