/*
 * Exposes Triple DES encryption to Dart over the "encry_3des" method channel. onAttachedToEngine
 * creates the channel and routes incoming calls to onMethodCall. That method either returns the
 * Android release string or encrypts the "source" argument with the "key" argument and answers
 * with single-line Base64 text. onDetachedFromEngine unregisters the handler.
 */
package crypto.plugin;

import android.os.Build;
import android.util.Base64;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Encrypt3DesPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "encry_3des");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (call.method.equals("encrypt_3des_func")) {
      try {
        String  source = call.argument("source");
        String  key = call.argument("key");
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24. A shorter UTF-8
        // key throws InvalidKeyException, which ends in the null result below.
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKey secretKey;
        DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keyBytes);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        secretKey = factory.generateSecret(deSedeKeySpec);
        // Giving no mode or padding leaves both to the security provider's default transformation.
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE,secretKey);
        byte[] encryptData = cipher.doFinal((source.getBytes("UTF-8")));
        // Base64.DEFAULT inserts a line break every 76 characters. A 64-byte ciphertext gives 88
        // characters split over two lines, and stripping CR and LF returns it as one line.
        String encryptResult = Base64.encodeToString(encryptData,Base64.DEFAULT).replaceAll("\r|\n","");
        result.success(encryptResult);
      } catch (Exception e){
        // Any failure, including a missing argument, is answered as success with null rather than
        // as an error, so the Dart side receives null.
        result.success(null);
      }

    } else {
      // Any other method name is reported as not implemented.
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Only the handler is cleared; the channel field keeps its reference.
    channel.setMethodCallHandler(null);
  }
}
