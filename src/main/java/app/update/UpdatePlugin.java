/*
 * Flutter plugin on the "auto_update" method channel that logs each call under the "OTA" tag and
 * dispatches on the method name. It can report the Android release, start an APK download through
 * UpdateManager, poll that download's progress, or open the store page for a package. The
 * application context is captured in onAttachedToEngine, and every branch depends on it, so calls
 * are only valid after attachment.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.lorbevex.vp_log.VPLogApi;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kd.UpdateConfig;
import kd.UpdateManager;

public class UpdatePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;
    /**
     * Application context set in onAttachedToEngine; it is null until then, and openMarket,
     * downloads and progress queries all use it.
     */
    private Context context;

    private void openMarket(String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(android.net.Uri.parse("market://details?id=" + packageName));
        // Needed because context is the application context, not an Activity, and starting an
        // activity from it requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startDownload(String apkUrl, String title, String description) {
        // Download settings shared with the startUpdate2 branch: install automatically when
        // finished and retry up to 3 times.
        UpdateConfig config = new UpdateConfig.Builder(context)
                .setTitle(title)
                .setDescription(description)
                .setApkUrl(apkUrl)
                .setAutoInstall(true)
                .setRetryCount(3)
                .build();

        // The returned download id is dropped here; startUpdate2 builds the same config itself in
        // order to return it.
        UpdateManager.getInstance().setForce(true).download(config);
    }


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        this.context = flutterPluginBinding.getApplicationContext();
        // The channel name must match the name the Dart side uses, or calls never arrive.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "auto_update");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        VPLogApi.fileTag("OTA", "method:" + call.method);
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("startUpdate")) {

            // call.argument returns null for a missing key, so a missing apkUrl, title or
            // description is passed on as null.
            String apkUrl = call.argument("apkUrl");
            String title = call.argument("title");
            String description = call.argument("description");

            VPLogApi.fileTag("OTA", "apkUrl:" + apkUrl + " title:" + title + " description:" + description);
            startDownload(apkUrl, title, description);

            // Replies true as soon as the download is started, not when it finishes.
            result.success(true);
        } else if (call.method.equals("startUpdate2")) {

            String apkUrl = call.argument("apkUrl");
            String title = call.argument("title");
            String description = call.argument("description");

            VPLogApi.fileTag("OTA", "apkUrl:" + apkUrl + " title:" + title + " description:" + description);
            UpdateConfig config = new UpdateConfig.Builder(context)
                    .setTitle(title)
                    .setDescription(description)
                    .setApkUrl(apkUrl)
                    .setAutoInstall(true)
                    .setRetryCount(3)
                    .build();

            // Same as startUpdate, but the Dart side receives the download id instead of true.
            int id = UpdateManager.getInstance().setForce(true).download(config);
            result.success(id);
        } else if (call.method.equals("queryDownloadProgress")) {

            // Returns whatever UpdateManager reports for this context; the Dart side is expected
            // to poll this.
            int progress = getDownloadProgress();
            result.success(progress);
        } else if (call.method.equals("jumpUpdateAppStore")) {
            String packageName = call.argument("packageName");
            VPLogApi.fileTag("OTA", "packageName:" + packageName);
            openMarket(packageName);
            result.success(true);
        } else {
            // Any unrecognised method name is answered as not implemented rather than with an
            // error.
            result.notImplemented();
        }
    }

    private int getDownloadProgress() {
        return UpdateManager.getInstance().getProgress(context);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Detaching stops dispatch to this handler.
        channel.setMethodCallHandler(null);
    }
}
