/*
 * Decodes barcodes from image files for Dart and registers the live scanner view. registerWith
 * installs the view factory and the app_qr_reader channel. A qr_reader call takes a file path;
 * decodeScaledBitmap loads the image scaled down by height, and decodeBitmap runs ZXing over it
 * with the shared hints, returning the text or null.
 */
package qrscan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrReaderPlugin implements MethodChannel.MethodCallHandler {
    /**
     * Shared ZXing hints, filled once by the static block with the listed formats, a TRY_HARDER
     * entry and a utf-8 character set.
     */
    public static final Map decodeHints = new EnumMap(DecodeHintType.class);

    static {
        List<BarcodeFormat> list = new ArrayList<>();
        list.add(BarcodeFormat.AZTEC);
        list.add(BarcodeFormat.CODABAR);
        list.add(BarcodeFormat.CODE_39);
        list.add(BarcodeFormat.CODE_93);
        list.add(BarcodeFormat.CODE_128);
        list.add(BarcodeFormat.DATA_MATRIX);
        list.add(BarcodeFormat.EAN_8);
        list.add(BarcodeFormat.EAN_13);
        list.add(BarcodeFormat.ITF);
        list.add(BarcodeFormat.MAXICODE);
        list.add(BarcodeFormat.PDF_417);
        list.add(BarcodeFormat.QR_CODE);
        list.add(BarcodeFormat.RSS_14);
        list.add(BarcodeFormat.RSS_EXPANDED);
        list.add(BarcodeFormat.UPC_A);
        list.add(BarcodeFormat.UPC_E);
        list.add(BarcodeFormat.UPC_EAN_EXTENSION);

        decodeHints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, list);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Two passes: the first reads only the size, and the second decodes with a sample size equal
     * to the height divided by 400, rounded down. For example, an image 1800 pixels high gives 4,
     * and one 300 pixels high gives 0, which is raised to 1. Any exception returns null.
     */
    private static Bitmap decodeScaledBitmap(String path) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int recHeight = 400;
            int be = (int) (options.outHeight / (float) recHeight);
            if (be <= 0)
                be = 1;
            options.inSampleSize = be;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Registers both entry points with the same registrar: the view factory under its view type,
     * and a new plugin instance on the app_qr_reader channel.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        registrar.platformViewRegistry().registerViewFactory("net.touchcapture.qr.flutterqr/qrview", new QrPlatformViewFactory(registrar));
        (new MethodChannel(registrar.messenger(), "app_qr_reader")).setMethodCallHandler(new QrReaderPlugin());
    }

    /**
     * Copies every pixel into one array of width × height and binarises first with
     * HybridBinarizer. If that decode throws, the same luminance source is tried once with
     * GlobalHistogramBinarizer. If both fail, it prints the traces and returns null. A null bitmap
     * throws before source is set, so it returns null without the second try.
     */
    public static String decodeBitmap(Bitmap scanBitmap) {
        RGBLuminanceSource source = null;
        try {
            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            int[] intArray = new int[width * height];

            //copy pixel data from the Bitmap into the 'intArray' array
            scanBitmap.getPixels(intArray, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, intArray);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            return reader.decode(bitmap, decodeHints).getText();
        } catch (Exception e) {
            e.printStackTrace();
            if (source != null) {
                try {
                    BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    MultiFormatReader reader = new MultiFormatReader();
                    return reader.decode(bitmap, decodeHints).getText();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return null;
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("qr_reader".equals(call.method)) {
            // Image or decode failures reach Dart as a null success, not an error. A null argument
            // throws from toString.
            result.success(decodeBitmap(decodeScaledBitmap(call.arguments.toString())));
        } else {
            result.notImplemented();
        }
    }
}
