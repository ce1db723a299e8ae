package com.seldenix.ssp.ad;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Fits the splash image to the view's width. An image shorter than the view is centred and the
 * space around it gets a blurred copy.
 */
public abstract class SplashLayoutHelper {

    public static LayoutResult calculate(AdData adData, int width, int height) {
        int imageWidth = 0;
        int imageHeight = 0;
        if (adData.material != null && !adData.material.imageList.isEmpty()) {
            imageWidth = adData.material.imageList.get(0).width;
            imageHeight = adData.material.imageList.get(0).height;
        }
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return new LayoutResult(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT), false);
        }
        int fitted = (int) ((long) width * imageHeight / imageWidth);
        if (fitted >= height) {
            return new LayoutResult(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT), false);
        }
        return new LayoutResult(new FrameLayout.LayoutParams(width, fitted, Gravity.CENTER), true);
    }
}
