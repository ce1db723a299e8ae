package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/**
 * Generated file: adds the app's plugins to the engine. v1 plugins get a Registrar through the
 * ShimPluginRegistry.
 */
@Keep
public final class GeneratedPluginRegistrant {
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
    flutterEngine.getPlugins().add(new image.merge.MergeImagesPlugin());
    flutterEngine.getPlugins().add(new crypto.plugin.Encrypt3DesPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.app_info.AppInfoPlugin());
    flutterEngine.getPlugins().add(new com.lorbevex.floating_window_service.FloatingWindowServicePlugin());
    flutterEngine.getPlugins().add(new com.dralenex.bugly_crash.BuglyCrashPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.wechat.WeChatPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.huawei_push.HuaweiPushPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.xiaomi_push.XiaomiPushPlugin());
    qrscan.QrReaderPlugin.registerWith(shimPluginRegistry.registrarFor("qrscan.QrReaderPlugin"));
    flutterEngine.getPlugins().add(new com.lorbevex.app_player.AppPlayerPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.app_p2p_api.AppP2PApiPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.app_devices.AppDevicesPlugin());
    flutterEngine.getPlugins().add(new sytarex.SytaRexPlugin());
    flutterEngine.getPlugins().add(new app.update.UpdatePlugin());
    flutterEngine.getPlugins().add(new com.dralenex.getui_push.GetuiPushPlugin());
    flutterEngine.getPlugins().add(new com.dorbebex.push.honor_push.HonorPushPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.meiqia_plugin.MeiQiaPlugin());
  }
}
