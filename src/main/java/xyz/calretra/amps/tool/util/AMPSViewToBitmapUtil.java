/*
 * Captures a view into an RGB_565 bitmap, drawn at half size when the view is large, and passes it
 * to an OnBitmapCapturedListener. It can also compare two bitmaps by color histogram and save a
 * bitmap under a file-size limit. On API 26 and above, getBitmapFromView uses PixelCopy. If the
 * view holds a SurfaceView with a valid surface, that surface is copied first and the remaining
 * children are drawn over it by drawViewGroupWithoutSurfaceViews; otherwise the window region
 * under the view is copied. Older APIs draw the view straight onto a scaled canvas.
 * saveBitmapToFile recycles the bitmap it is given.
 */
package xyz.calretra.amps.tool.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import xyz.calretra.amps.tool.material.inner.OnBitmapCapturedListener;
import xyz.calretra.common.tool.LogUtil;

public class AMPSViewToBitmapUtil {
    /**
     * A view is drawn at 1/DEFAULT_SCALE_SIZE when its area exceeds 2,073,600 pixels or either
     * side exceeds DEFAULT_DIMENSION_THRESHOLD.
     */
    private static final int DEFAULT_SIZE_THRESHOLD = 1920 * 1080;
    private static final int DEFAULT_DIMENSION_THRESHOLD = 1920;
    private static final int DEFAULT_SCALE_SIZE = 2;


    /**
     * Fills 768 bins: red in 0–255, green in 256–511 and blue in 512–767. It then divides each bin
     * by the pixel count, so each channel's bins sum to 1. A zero-size bitmap divides 0 by 0 and
     * gives NaN bins.
     */
    private static void calculateHistogram(Bitmap bitmap, double[] histogram) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int totalPixels = width * height;
        
        // 重置直方图数组
        Arrays.fill(histogram, 0);
        
        // 计算每个颜色通道的直方图
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Reads one pixel per call and ignores alpha.
                int color = bitmap.getPixel(x, y);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                
                histogram[r]++;
                histogram[256 + g]++;
                histogram[512 + b]++;
            }
        }
        
        // 归一化直方图
        for (int i = 0; i < histogram.length; i++) {
            histogram[i] = histogram[i] / totalPixels;
        }
    }

    /**
     * Sums sqrt(h1*h2) over all 768 bins, averages the total over the three channels and scales it
     * by 100.
     */
    public static double histogramSimilarity(Bitmap bitmap1, Bitmap bitmap2) {
        double[] histogram1 = new double[256 * 3];
        double[] histogram2 = new double[256 * 3];

        calculateHistogram(bitmap1, histogram1);
        calculateHistogram(bitmap2, histogram2);

        double similarity = 0;
        for (int i = 0; i < histogram1.length; i++) {
            similarity += Math.sqrt(histogram1[i] * histogram2[i]);
        }

        // Each channel contributes at most 1, so the sum is at most 3, and identical bitmaps give
        // 3 / 3 * 100 = 100. For example, two solid bitmaps that differ only in red give 0 + 1 + 1
        // = 2, which is about 66.7.
        return similarity / 3 * 100; // 转换为百分比
    }

    /**
     * Draws every visible non-SurfaceView child at its offset from the target's window position. A
     * child group that contains a SurfaceView is recursed into instead of being drawn whole, so
     * the copied surface pixels stay uncovered.
     */
    private static void drawViewGroupWithoutSurfaceViews(ViewGroup viewGroup, Canvas canvas, int[] windowLocation, int sampleSize) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (!(child instanceof SurfaceView)) {
                if (child instanceof ViewGroup) {
                    ViewGroup viewGroupChild = (ViewGroup) child;
                    final SurfaceView recursiveChild = findViewForSurfaceView(viewGroupChild);
                    if (recursiveChild != null) {
                        drawViewGroupWithoutSurfaceViews(viewGroupChild, canvas, windowLocation, sampleSize);
                        continue; //进入下一次循环
                    }
                }
                // A group containing a SurfaceView was already recursed above whatever its
                // visibility; only plain children are filtered here.
                if (child.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    child.getLocationInWindow(location);
                    int x = location[0] - windowLocation[0];
                    int y = location[1] - windowLocation[1];
                    
                    // 按sampleSize缩放坐标
                    Matrix matrix = new Matrix();
                    // setMatrix replaces the canvas matrix on each pass, and the translate below
                    // applies inside it, so offsets are given in full-size units. With sampleSize
                    // 2, a child at x=100 lands at pixel 50.
                    matrix.setScale(1f / sampleSize, 1f / sampleSize);
                    canvas.setMatrix(matrix);

                    canvas.save();
                    canvas.translate(x, y);
                    child.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first SurfaceView found, or null when
     * there is none.
     */
    public static SurfaceView findViewForSurfaceView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof SurfaceView) {
                return (SurfaceView) child;
            } else if (child instanceof ViewGroup) {
                SurfaceView found = findViewForSurfaceView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    private static boolean shouldScaleView(int width, int height, int sizeThreshold, int dimensionThreshold) {
        // A 1080x1920 view has an area of exactly 2,073,600 and a height of exactly 1920, so it is
        // not scaled; a 1081x1920 view is.
        return width * height > sizeThreshold || width > dimensionThreshold || height > dimensionThreshold;
    }

    public static void getBitmapFromView(final Context context, final View targetView, final OnBitmapCapturedListener bitmapCapturedListener) {
        try {
            int rendersWidth = targetView.getWidth();
            int rendersHeight = targetView.getHeight();

            // A view that has not been laid out yet is measured with no constraints to get its
            // natural size.
            if (rendersWidth <= 0 || rendersHeight <= 0) {
                // 自行测量长宽
                targetView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rendersWidth = targetView.getMeasuredWidth();
                rendersHeight = targetView.getMeasuredHeight();
            }

            // Returns without calling the listener when no size can be found.
            if (rendersWidth <= 0 || rendersHeight <= 0) {
                return;
            }
            
            // 检查是否需要缩放
            int sampleSize = 1;
            if (shouldScaleView(rendersWidth, rendersHeight, DEFAULT_SIZE_THRESHOLD, DEFAULT_DIMENSION_THRESHOLD)) {
                // 计算缩放比例
                sampleSize = DEFAULT_SCALE_SIZE; 
            }
            
            // 使用缩放后的尺寸
            int scaledWidth = targetView.getMeasuredWidth() / sampleSize;
            int scaledHeight = targetView.getMeasuredHeight() / sampleSize;
            
            Bitmap snapshot = Bitmap.createBitmap(
                    Math.max(1, scaledWidth),
                    Math.max(1, scaledHeight),
                    Bitmap.Config.RGB_565
            );

            SurfaceView surfaceView = null;
            if (targetView instanceof ViewGroup) {
                surfaceView = findViewForSurfaceView((ViewGroup) targetView);
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int[] windowLocation = new int[2];
                targetView.getLocationInWindow(windowLocation);
                // 先从SurfaceView拷贝画面，再在其上绘制其余子视图
                if (surfaceView != null && surfaceView.getHolder().getSurface().isValid()) {
                    // The lambda needs an effectively final copy of sampleSize.
                    final int sampleSizeCopy = sampleSize;
                    // A null source rect copies the whole surface, scaled to the bitmap's size.
                    // The remaining children are then drawn on the main thread. The listener is
                    // not called if the copy fails.
                    PixelCopy.request(surfaceView, null, snapshot, copyResult -> {
                        if (copyResult == PixelCopy.SUCCESS) {
                            // 忽略SurfaceView，只处理该View中的其他视图
                            Canvas canvas = new Canvas(snapshot);
                            drawViewGroupWithoutSurfaceViews((ViewGroup) targetView, canvas, windowLocation, sampleSizeCopy);
                            bitmapCapturedListener.onBitmapCaptured(snapshot);
                        }
                    }, new Handler(Looper.getMainLooper()));
                } else {
                    // This rect is in window coordinates, and PixelCopy scales it down to the
                    // bitmap. The cast fails unless context is an Activity; that exception is
                    // caught and logged below.
                    Rect targetRect = new Rect(windowLocation[0], windowLocation[1], windowLocation[0] + targetView.getWidth(), windowLocation[1] + targetView.getHeight());
                    PixelCopy.request(((Activity) context).getWindow(), targetRect, snapshot, (result) -> {
                        if (result == PixelCopy.SUCCESS) {
                            bitmapCapturedListener.onBitmapCaptured(snapshot);
                        }
                    }, new Handler(Looper.getMainLooper()));
                }
            } else {
                // 在较旧版本的Android上，使用Canvas绘制
                Canvas canvas = new Canvas(snapshot);
                // 按sampleSize缩放绘制
                Matrix matrix = new Matrix();
                // This path runs synchronously, so the listener is called before the method
                // returns.
                matrix.setScale(1f / sampleSize, 1f / sampleSize);
                canvas.setMatrix(matrix);
                targetView.draw(canvas);
                bitmapCapturedListener.onBitmapCaptured(snapshot);
            }
        } catch (Exception e) {
            // Catches exceptions raised while setting up the capture; code inside the PixelCopy
            // callbacks runs later, outside this try.
            LogUtil.e("amps_log_tag", "getBitmapFromView Exception Message:" + e.getMessage());
        }

    }

    /**
     * 将位图保存到指定文件，并处理压缩
     * 
     * @param bitmap 需要保存的位图
     * @param format 压缩格式
     * @param maxSize 最大文件大小(KB)
     * @param filename 文件名
     * @param cacheDir 缓存目录
     * @return 保存的文件，如果失败则返回null
     */
    public static File saveBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format, 
                                        int maxSize, String filename, File cacheDir){
        // Quality goes 100, 80, 60, 40, 20, then stops at 0 because 0 is below 10, so there are at
        // most five attempts. With maxSize 200, the limit is 204,800 bytes. PNG ignores quality,
        // so every retry gives the same size.
        boolean success = false;
        int quality = 100;

        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }

        File mFile = new File(cacheDir, filename);

        try {
            while (quality >= 10 && !success) {
                // Each attempt rewrites the file from scratch, so its length reflects only the
                // latest compression.
                if(mFile.exists()){
                    mFile.delete();
                }
                try(FileOutputStream out = new FileOutputStream(mFile)) {
                    bitmap.compress(format, quality, out);
                    out.flush();
                }
                long fileSize = mFile.length();
                if (fileSize <= maxSize * 1024) {
                    success = true;
                    LogUtil.i("amps_log_tag","素材保存成功 | 质量: " + quality + "% | 大小: " + fileSize + "字节");
                } else {
                    quality -= 20; // 降低质量
                    LogUtil.i("amps_log_tag","文件过大(" + fileSize + "字节)，重新压缩质量至: " + quality + "%");
                }
            }

            // The last oversized file is left on disk.
            if(!success) {
                LogUtil.e("amps_log_tag","压缩失败！最终文件仍然超过限制|大小：" + mFile.length() + "字节");
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome, including success, so callers must not use the bitmap after
            // this call.
            bitmap.recycle(); //释放bitmap
        }
        
        // An IOException leaves success false, so null is returned.
        return success ? mFile : null;
    }
}
