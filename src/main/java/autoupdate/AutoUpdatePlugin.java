/*
 * Flutter plugin that serves calls on the "auto_update" channel to download and install app
 * updates or open the store page. onAttachedToEngine must run first, because it stores the
 * application context that every handler uses. onMethodCall logs each call under the "OTA" tag,
 * then matches the method name. The two start methods build the same UpdateConfig and hand it to
 * the UpdateManager singleton. Progress queries read from that same singleton.
 */
package autoupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lorbevex.vp_log.VPLogApi;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import updater.UpdateConfig;
import updater.UpdateManager;

public class AutoUpdatePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private MethodChannel channel;
    private Context context;


    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the stored context is the application context,
     * not an Activity.
     */
    private void openMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the shared UpdateManager's download progress as an int.
     */
    private int queryProgress() {
        return UpdateManager.getInstance().getDownloadProgress(context);
    }

    /**
     * Builds an enabled config with mode 3 and starts the download. The value returned by
     * startDownload is dropped here.
     */
    private void startUpdateTask(String apkUrl, String title, String description) {
        UpdateConfig data = new UpdateConfig.Builder(context)
                .setTitle(title)
                .setDescription(description)
                .setApkUrl(apkUrl)
                .setEnabled(true)
                .setMode(3)
                .build();
        UpdateManager.getInstance()
                .setEnabled(true)
                .startDownload(data);
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Stored for building configs and starting the store activity, so no other call works
        // before attach.
        context = flutterPluginBinding.getApplicationContext();


        // The name must match the channel opened on the Dart side.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "auto_update");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        VPLogApi.fileTag("OTA", "method:" + call.method);
        if (call.method.equals("getPlatformVersion")) {
            // Replies with text such as "Android 13".
            result.success("Android " + Build.VERSION.RELEASE);
            return;
        }
        if (call.method.equals("startUpdate")) {
            String apkUrl = call.argument("apkUrl");
            String title = call.argument("title");
            String description = call.argument("description");
            VPLogApi.fileTag("OTA", "apkUrl:" + apkUrl + " title:" + title + " description:" + description);
            startUpdateTask(apkUrl, title, description);
            // Replies true once the download is requested, whatever startDownload returned.
            result.success(true);
            return;
        }
        if (call.method.equals("startUpdate2")) {
            String apkUrl = call.argument("apkUrl");
            String title = call.argument("title");
            String description = call.argument("description");
            VPLogApi.fileTag("OTA", "apkUrl:" + apkUrl + " title:" + title + " description:" + description);
            UpdateConfig data = new UpdateConfig.Builder(context)
                    .setTitle(title)
                    .setDescription(description)
                    .setApkUrl(apkUrl)
                    .setEnabled(true)
                    .setMode(3)
                    .build();
            // Unlike startUpdate, replies with startDownload's own return value.
            result.success(UpdateManager.getInstance()
                    .setEnabled(true)
                    .startDownload(data));
           return;
        }
        if (call.method.equals("queryDownloadProgress")) {
            result.success(queryProgress());
            return;
        }
        if (call.method.equals("jumpUpdateAppStore")) {
            String packageName = call.argument("packageName");
            VPLogApi.fileTag("OTA", "packageName:" + packageName);
            openMarket(packageName);
            result.success(true);
            return;
        }
        // Unmatched names get notImplemented, so the Dart call fails with a
        // MissingPluginException.
        result.notImplemented();
    }
}
