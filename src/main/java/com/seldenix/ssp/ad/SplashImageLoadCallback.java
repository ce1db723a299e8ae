/*
 * Finishes rendering a splash image once its bitmap has loaded. With both a bitmap and ad data, it
 * sizes the image from SplashLayoutHelper for the view's current width and height, shows the
 * bitmap, and runs a blur with the advert layout when the result asks for one. It then reports
 * render success through the view's callback and binds click handling. Otherwise it reports a
 * render failure with code 10017.
 */
package com.seldenix.ssp.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.seldenix.ssp.ad.ptgapi.component.splash.SplashImageView;

public final class SplashImageLoadCallback implements BitmapCallback {
    public final SplashImageView view;
    public final AdData splashAd;

    public SplashImageLoadCallback(SplashImageView splashImageView, AdData splashAd) {
        this.view = splashImageView;
        this.splashAd = splashAd;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null && this.splashAd != null) {
            SplashImageView splashImageView = this.view;
            // If splashImage is null the display steps are skipped, yet success is still reported
            // and clicks are still bound.
            if (splashImageView.splashImage != null) {
                // Uses the view's size at callback time; before layout both getWidth and getHeight
                // return 0.
                LayoutResult calculate = SplashLayoutHelper.calculate(this.splashAd, splashImageView.getWidth(), splashImageView.getHeight());
                splashImageView.splashImage.setLayoutParams(calculate.layoutParams);
                splashImageView.splashImage.setImageBitmap(bitmap);
                splashImageView.splashImage.setVisibility(View.VISIBLE);
                if (calculate.needBlur) {
                    BitmapBlurUtils.blur(splashImageView.getContext(), bitmap, splashImageView.advertLayout);
                }
            }
            SplashViewCallback splashViewCallback = splashImageView.callback;
            // The cast requires the callback to be a SplashRenderCallback; any other
            // SplashViewCallback throws ClassCastException.
            if (splashViewCallback != null) {
                ((SplashRenderCallback) splashViewCallback).onRenderOk();
            }
            ClickBinder.bind(splashImageView.getContext(), splashImageView, this.splashAd, splashImageView.advertLayout, splashImageView.hotArea, splashImageView.shakeLayout, splashImageView.adLayout);
        } else if (bitmap == null) {
            SplashViewCallback splashViewCallback = this.view.callback;
            if (splashViewCallback != null) {
                ((SplashRenderCallback) splashViewCallback).onRenderFail(10017, new Exception("图片加载失败"));
            }
        } else if (this.splashAd == null) {
            SplashViewCallback splashViewCallback = this.view.callback;
            if (splashViewCallback != null) {
                ((SplashRenderCallback) splashViewCallback).onRenderFail(10017, new Exception("广告数据为空"));
            }
        }
    }
}
