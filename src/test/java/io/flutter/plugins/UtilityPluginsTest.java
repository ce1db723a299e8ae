package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;

import com.garlerio.ookcam.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The utility plugins as the app's engine registers them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityPluginsTest {

    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void start() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    private DartExecutor.Reply mergeAndWait(Map<String, Object> args) throws Exception {
        DartExecutor.Reply reply = dart.call("merge_multiple_image", "images_merge_func", args);
        for (int i = 0; i < 500 && !reply.isAnswered(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    private static String png(File dir, String name, Bitmap bitmap) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int[] qrPixels(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return pixels;
    }

    private void answerCameraRequest(int grant) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant});
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void imagesMergeStacksVertically() throws Exception {
        File dir = activity.getCacheDir();
        Map<String, Object> args = new HashMap<>();
        args.put("destPath", new File(dir, "merged.jpg").getPath());
        args.put("sourcePaths", Arrays.asList(
                png(dir, "a.png", Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)),
                new File(dir, "missing.png").getPath(),
                png(dir, "b.png", Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888))));
        assertEquals(true, mergeAndWait(args).getValue());
        Bitmap merged = BitmapFactory.decodeFile(new File(dir, "merged.jpg").getPath());
        assertEquals(100, merged.getWidth());
        assertEquals(80, merged.getHeight());
    }

    @Test
    public void imagesMergeWithNothingDecodedAnswersFalse() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("destPath", new File(activity.getCacheDir(), "none.jpg").getPath());
        args.put("sourcePaths", Arrays.asList(new File(activity.getCacheDir(), "missing.png").getPath()));
        assertEquals(false, mergeAndWait(args).getValue());
    }

    @Test
    public void imagesMergeThatCannotBeWrittenAnswersFalse() throws Exception {
        File dir = activity.getCacheDir();
        Map<String, Object> args = new HashMap<>();
        args.put("destPath", new File(dir, "no-such-folder/merged.jpg").getPath());
        args.put("sourcePaths", Arrays.asList(png(dir, "a.png", Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888))));
        assertEquals(false, mergeAndWait(args).getValue());
    }

    @Test
    public void encrypt3desDecryptsBack() throws Exception {
        String key = "0123456789abcdefghijklmn";
        Map<String, Object> args = new HashMap<>();
        args.put("source", "device-42");
        args.put("key", key);
        String answer = (String) dart.call("encry_3des", "encrypt_3des_func", args).getValue();
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                .generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
        assertEquals("device-42", new String(cipher.doFinal(Base64.decode(answer, Base64.DEFAULT)), "UTF-8"));

        args.put("key", "short");
        DartExecutor.Reply shortKey = dart.call("encry_3des", "encrypt_3des_func", args);
        assertTrue(shortKey.isAnswered());
        assertNull(shortKey.getValue());
    }

    @Test
    public void qrReaderDecodesImageFile() throws Exception {
        Bitmap qr = Bitmap.createBitmap(qrPixels("https://example.test/d?id=7", 300), 300, 300, Bitmap.Config.ARGB_8888);
        String path = png(activity.getCacheDir(), "qr.png", qr);
        assertEquals("https://example.test/d?id=7", dart.call("app_qr_reader", "qr_reader", path).getValue());
    }

    @Test
    public void qrViewSendsScansAndFlipsCamera() throws Exception {
        assertTrue(Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CAMERA));
        FlutterEngine engine = activity.getFlutterEngine();
        PlatformView view = engine.getPlatformViewRegistry().createView(activity, "net.touchcapture.qr.flutterqr/qrview", 3, null);
        BarcodeView barcodeView = (BarcodeView) view.getView();
        barcodeView.onPreviewFrame(200, 200, qrPixels("CAM-1234", 200));
        DartExecutor.CallToDart call = dart.getCallsToDart().get(0);
        assertEquals("net.touchcapture.qr.flutterqr/qrview_3", call.channel);
        assertEquals("onRecognizeQR", call.method);
        assertEquals("CAM-1234", call.arguments);

        assertEquals(true, dart.call("net.touchcapture.qr.flutterqr/qrview_3", "flipCamera", null).getValue());
        assertEquals(1, barcodeView.getCameraSettings().b());
    }

    @Test
    public void qrViewAnswersADeniedCameraPermissionAndMayAskAgain() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        activity.getFlutterEngine().getPlatformViewRegistry().createView(activity, "net.touchcapture.qr.flutterqr/qrview", 5, null);
        DartExecutor.Reply whileAsking = dart.call("net.touchcapture.qr.flutterqr/qrview_5", "checkAndRequestPermission", null);
        assertEquals("Camera permission request ongoing", whileAsking.getErrorMessage());
        answerCameraRequest(PackageManager.PERMISSION_DENIED);

        DartExecutor.Reply check = dart.call("net.touchcapture.qr.flutterqr/qrview_5", "checkAndRequestPermission", null);
        assertFalse(check.isAnswered());
        answerCameraRequest(PackageManager.PERMISSION_DENIED);
        assertEquals("cameraPermission", check.getErrorCode());
        assertEquals("MediaRecorderCamera permission not granted", check.getErrorMessage());
    }
}
