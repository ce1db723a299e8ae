/*
 * Exposes the "merge_multiple_image" method channel, whose "images_merge_func" call stacks several
 * image files top to bottom into one bitmap and writes it to destPath. Decoding, merging and
 * saving run on a new thread. Every reply is posted back through the main-looper handler. Files
 * that fail to decode are skipped. The reply is false when no file decodes; otherwise it is
 * whether the save wrote the file. "getPlatformVersion" answers with the Android release string,
 * and any other method name gets notImplemented.
 */
package image.merge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MergeImagesPlugin implements FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;
    /**
     * Bound to the main looper; the worker thread sends its channel replies through it, so the
     * Result methods run on the main thread rather than on the worker.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Returns null when the file cannot be opened or read, because those exceptions are only
     * printed. BitmapFactory.decodeStream also gives null for data it cannot decode, and the
     * caller treats null as a skipped image.
     */
    public static Bitmap decodeBitmapFile(String filepath){
        Bitmap bitmap=null;
        try {
            BufferedInputStream buffer=new BufferedInputStream(new FileInputStream(filepath));
            bitmap= BitmapFactory.decodeStream(buffer);
            buffer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Always writes JPEG at quality 100 whatever the extension of destPath, so any alpha in the
     * merged bitmap is lost. Failures are only logged and return false.
     */
    public static boolean saveBitmap(String destPath,Bitmap bitmap){
        try {
            BufferedOutputStream bufferOut=new BufferedOutputStream(new FileOutputStream(destPath));
            // The compress outcome is kept and returned only if flush and close then succeed; an
            // IOException from either falls through to false.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG,100,bufferOut);
            bufferOut.flush();
            bufferOut.close();
            return written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * The canvas is as wide as the widest source and as tall as all heights added together. For
     * example, 100x50 and 80x30 sources give a 100x80 result, with the second drawn at y=50 and
     * the strip from x=80 to 100 beside it left undrawn.
     */
    public Bitmap mergeVertically(List<Bitmap> bitmapSourceList){
        int maxWidth=0;
        int totalHeight=0;
        for(Bitmap bitmap :bitmapSourceList){
            maxWidth =Math.max(maxWidth, bitmap.getWidth());
            totalHeight=totalHeight+bitmap.getHeight();
        }
        Log.e("MergeImages","maxWidth" + maxWidth +"totalHeight" + totalHeight);
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int currentHeight=0;
        for(Bitmap mbitmap :bitmapSourceList){
            // A null paint draws each source at its own size with no scaling; x is always 0, so
            // sources are left-aligned.
            canvas.drawBitmap(mbitmap, 0, currentHeight, null);
            currentHeight=currentHeight+mbitmap.getHeight();
        }
        return bitmap;
    }
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The name must match the channel name used on the Dart side, or calls never reach this
        // handler.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "merge_multiple_image");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {

        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("images_merge_func")) {
            Log.e("MergeImages","images_merge_func" );
            Log.e("MergeImages","images_merge_func"+ call.arguments());
            // Reads the "destPath" string and the "sourcePaths" list of strings from the call's
            // argument map.
            String destPath = call.argument("destPath");
            Log.e("MergeImages","images_merge_func destPath:" + destPath);
            List<String> allpaths =  call.argument("sourcePaths");
            Log.e("MergeImages","images_merge_func allpaths:" + allpaths.size());
            if (allpaths.size() > 0){
                for (int i = 0 ; i< allpaths.size();i++){
                    Log.e("MergeImages","images_merge_func Path:" + allpaths.get(i));
                }
            }
            // The MethodCall handler runs on the main thread, so decoding and encoding possibly
            // large images is moved off it. The captured result is answered once from the worker,
            // always via handler.
            new Thread(

                    new Runnable() {
                        @Override
                        public void run() {
                            Long startTime = System.currentTimeMillis();
                            List<Bitmap> allbitmap = new ArrayList<>();
                    for(int i = 0; i < allpaths.size(); i++) {
                        String filepath = allpaths.get(i);
                        Log.e("MergeImages","filepath " + allpaths.get(i) + " b :" + i);
                        File file = new File(filepath);
                        // This check only logs; decoding is attempted either way, and a missing
                        // file just yields a null bitmap.
                        if (file.exists()){
                            Log.e("MergeImages","filepath  exists" );
                        }
                        // Any exception from a single file is swallowed, so one bad path does not
                        // stop the rest. The bitmaps that survive keep the order of sourcePaths.
                        try {
                            Bitmap b = decodeBitmapFile(file.getAbsolutePath());
                            if (b != null){
                                Log.e("MergeImages","add " + allpaths.get(i) + " b :" + i);

                                allbitmap.add(b);
                            }
                        } catch (Exception e) {
                        }
                    }

                    Log.e("MergeImages","allbitmap size" + allbitmap.size());
                    // With nothing decoded there is nothing to merge, so the reply is false and
                    // the thread returns before mergeVertically and saveBitmap.
                    if (allbitmap.size() == 0){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                result.success(false);
                            }
                        });
                        return;
                    }
                    Bitmap bitmap = mergeVertically(allbitmap);
                    Log.e("MergeImages","destPath" + destPath);

                    // Reports whether the merged image was actually written.
                    final boolean saved = saveBitmap(destPath,bitmap);

                    Long endTime = System.currentTimeMillis();
                    Log.e("MergeImages","time:::"+(endTime-startTime) + "suc");
                    // The reply carries saveBitmap's outcome, so Dart sees true only when the JPEG
                    // was written.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.success(saved);

                        }
                    });

                }
            }).start();
        } else {
            // Unknown method names tell the Dart side the call has no Android implementation.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Clearing the handler stops further channel calls from reaching this instance after the
        // engine detaches.
        channel.setMethodCallHandler(null);
    }
}
