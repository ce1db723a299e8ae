/*
 * Bridges a Flutter method channel to native device-setup helpers: it encodes Wi-Fi credentials
 * into an audio byte buffer and plays it, forwards string pairs to AppCrypto, starts an
 * access-point check thread and opens an account-linking page. The static block loads the native
 * library before the constructor configures the player's frequency table. onAttachedToEngine must
 * run first, because it supplies mContext, which the launch and toast paths use. Every reply goes
 * back through the Result handed to onMethodCall, except on the android_ap path, where the reply
 * is left to the started runnable.
 */
package com.dralenex.app_devices;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dralenex.AppCrypto;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import voice2.encoder.DataEncoder;
import voice2.encoder.VoicePlayer;

/**
 * AppDevicesPlugin
 */
public class AppDevicesPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler
{

    /**
     * Built once in the constructor and shared by the play and stop commands, so a stop call
     * affects whatever the last play call started.
     */
    private VoicePlayer player;
    /**
     * Null until onAttachedToEngine. It is an application context and not an Activity, so each
     * launch below sets FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext = null;

    static
    {
        System.loadLibrary("OKSMARTSHENGYIN");
    }

    public AppDevicesPlugin()
    {
        player = new VoicePlayer();
        // Fills 19 entries from 6500 to 9200 in steps of 150 (i = 18 gives 6500 + 2700).
        int[] freqs = new int[19];
        for (int i = 0; i < freqs.length; i++)
        {
            freqs[i] = 6500 + 150 * i;
        }
        player.setFreqs(freqs);

    }

    /**
     * Tries the installed app first, then the web URL, then shows a toast. The toast also appears
     * when the app exists but its launch threw and lwaUrl is null or not http(s).
     */
    private boolean loadAlexa(String pkgURl, String lwaUrl) {
        PackageManager packageManager = mContext.getPackageManager();
        // A null result means the package is not installed or has no launcher activity, so the
        // code goes straight to the web fallback.
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.amazon.dee.app");
        if (launchIntent != null) {
            try {
                launchIntent.setAction(Intent.ACTION_VIEW);
                launchIntent.setData(Uri.parse(pkgURl));
                // setFlags replaces every flag the launch intent already carried.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launchIntent);
                return true;
            } catch (Exception e) {
                Log.w("AppDevicesPlugin", "Alexa App 授权入口打开失败，尝试 LWA", e);
            }
        }
        if (openAlexaWebAuthorization(lwaUrl)) {
            return true;
        }

        Toast.makeText(mContext, "Amazon Alexa not install", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Returns false rather than throwing for a null, empty or non-http(s) URL, or when
     * startActivity fails, so loadAlexa can move on to its toast.
     */
    private boolean openAlexaWebAuthorization(String lwaUrl) {
        try {
            if (lwaUrl == null || lwaUrl.length() == 0) {
                return false;
            }
            Uri uri = Uri.parse(lwaUrl);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding)
    {
        final MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "app_devices/command");
        channel.setMethodCallHandler(this);
        mContext = binding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding)
    {
        if (player != null)
        {
            player.stop();
        }
        // Terminates the whole process after stopping playback, not just this plugin.
        System.exit(0);
    }

    @Override
    public void onMethodCall(MethodCall call, @NonNull MethodChannel.Result result)
    {

        if(call.method.equals("playVoiceConfig")){
            List<String> args = call.arguments();
            String ssid = args.get(0);
            String password = args.get(1);
            // An empty password is accepted; only a null value or an empty SSID is rejected.
            if (ssid==null || password ==null ||ssid.length() <= 0){
                result.success(false);
            }else{
                byte[] pcm = DataEncoder.encodeSSIDWiFi(ssid, password);
                // The encoded buffer goes to the shared player, and a later stopVoiceConfig call
                // can halt it.
                player.play(pcm, 23, 1000);
                result.success(true);
            }
        }else if(call.method.equals("stopVoiceConfig")){
            player.stop();
            result.success(true);
        }else if (call.method.equals("encrypt"))
        {
            List args = (List<String>)call.arguments();
            result.success(AppCrypto.encrypt((String)args.get(0), (String)args.get(1)));
        }
        else if (call.method.equals("decrypt"))
        {
            List args = (List<String>)call.arguments();
            result.success(AppCrypto.decrypt((String)args.get(0), (String)args.get(1)));
        }
        else if (call.method.equals("deviceKey"))
        {
            List args = (List<String>)call.arguments();
            result.success(AppCrypto.deviceKey((String)args.get(0), (String)args.get(1)));
        }
        else if (call.method.equals("decrypt_old"))
        {
            List args = (List<String>)call.arguments();
            result.success(AppCrypto.decryptOld((String)args.get(0), (String)args.get(1)));
        }
        else if (call.method.equals("android_ap"))
        {
            List args = (List<String>)call.arguments();
            String deviceName = (String)(args.get(0));
            // No reply is sent here. The runnable receives result and runs off the platform
            // thread, so it is responsible for answering.
            new Thread(new StartCheakAPThread(deviceName, result, mContext)).start();
        }
        else if (call.method.equals("start_bind_alexa"))
        {
            List args = (List<String>)call.arguments();
            String authorizationURL = (String)(args.get(0));
            // The third argument is optional; without it, loadAlexa has no web fallback. The
            // second argument is never read.
            String lwaAuthorizeURL = args.size() > 2 ? (String)args.get(2) : null;
            boolean alexaFunAuth = loadAlexa(authorizationURL, lwaAuthorizeURL);
            result.success(alexaFunAuth);
        }
        else
        {
            result.notImplemented();
        }
    }
}
