/*
 * Fills an ImageView with an image loaded through BitmapDecode, optionally reporting the outcome
 * to an IImageFillResult. loadMainImage always uses permanent storage and can also set a blurred
 * copy of the image as the view's background. loadPermanentImage lets the caller choose the
 * storage model. Both return at once, without any callback, when the view is null or the URL is
 * empty.
 */
package xyz.calretra.common.v2.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import xyz.calretra.common.v2.image.tool.GaussianBlurUtil;

public class ImageLoader {

    public void loadMainImage(final ImageView imageView, String imageUrl, boolean needGauss, final IImageFillResult iImageFillResult) {

        // On this early return, iImageFillResult is never called, so callers get no failure signal
        // for a null view or an empty URL.
        if(imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The main image always asks for LruCacheModel.PERMANENT storage.
        BitmapDecode.loadImage(imageView.getContext(), imageUrl, true, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap resource) {
                // A null bitmap is treated as a failure here, so neither the image nor the
                // background is set in that case.
                if(resource != null) {
                    imageView.setImageBitmap(resource);

                    if(needGauss) {
                        // The sharp bitmap stays as the image content, while a copy blurred with
                        // GaussianBlurUtil at 20f becomes the background behind it.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(imageView.getContext().getResources(), GaussianBlurUtil.blurBitmap(imageView.getContext(), resource, 20f));
                        imageView.setBackground(bitmapDrawable);
                    }

                    if(iImageFillResult != null) {
                        iImageFillResult.onImageLoaded();
                    }
                } else {
                    if(iImageFillResult != null) {
                        iImageFillResult.onImageLoadFailed();
                    }
                }
            }

            @Override
            public void onImageLoadFailed() {
                if(iImageFillResult != null) {
                    iImageFillResult.onImageLoadFailed();
                }
            }
        });
    }


    public void loadPermanentImage(final ImageView imageView, String imageUrl, boolean isPermanent) {
        // Passes a null result listener, so the outcome is not reported.
        loadPermanentImage(imageView, imageUrl,isPermanent, null);
    }

    public void loadPermanentImage(final ImageView imageView, String imageUrl, boolean isPermanent, final IImageFillResult iImageFillResult) {

        if(imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        BitmapDecode.loadImage(imageView.getContext(), imageUrl, isPermanent, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap resource) {
                // Unlike loadMainImage, this sets the delivered bitmap with no null check and no
                // blur.
                imageView.setImageBitmap(resource);
                if(iImageFillResult != null) {
                    iImageFillResult.onImageLoaded();
                }
            }

            @Override
            public void onImageLoadFailed() {
                if(iImageFillResult != null) {
                    iImageFillResult.onImageLoadFailed();
                }
            }
        });
    }

    private static class InstanceHolder {
        private static ImageLoader instance = new ImageLoader();
    }

    private ImageLoader() {
        // Throws if an instance already exists, so only the holder's own initialisation can
        // construct this class.
        if(ImageLoader.InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
    public static ImageLoader getInstance() {
        return ImageLoader.InstanceHolder.instance;
    }
}
