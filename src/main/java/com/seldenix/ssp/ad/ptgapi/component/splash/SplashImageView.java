/*
 * Shows a splash ad image: the layout is inflated once in initView, setAd takes the first image
 * URL from the ad's material, and loadSplashImage hands it to an ImageLoadTask whose result
 * reaches a SplashImageLoadCallback built from this view and the ad. A 3000 ms timeout runnable is
 * posted on the task's main handler alongside the load. When there is no context or URL, the
 * callback gets a null bitmap at once instead. clearShakeAnimation stops the shake widget's icon
 * animation.
 */
package com.seldenix.ssp.ad.ptgapi.component.splash;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.AdData;
import com.seldenix.ssp.ad.HotAreaHelper;
import com.seldenix.ssp.ad.ImageLoadListenerWrapper;
import com.seldenix.ssp.ad.ImageLoadTask;
import com.seldenix.ssp.ad.LoadTimeoutRunnable;
import com.seldenix.ssp.ad.SplashImageLoadCallback;
import com.seldenix.ssp.ad.ptgapi.component.widgets.PtgShakeView;
import com.seldenix.ssp.multi.ad.R;

public class SplashImageView extends BaseCustomView {
    public FrameLayout advertLayout;
    public ImageView splashImage;
    public TextView hotArea;

    public LinearLayout shakeLayout;
    public PtgShakeView shakeView;

    public SplashImageView(Context context) {
        super(context);
    }

    @Override
    public final void initView(Context context) {
        // Inflated with a null parent, so the XML root's layout params are not applied; the
        // explicit MATCH_PARENT params below supply them when the view is added.
        contentView = LayoutInflater.from(context).inflate(R.layout.hx_splash_image_layout, null);
        advertLayout = contentView.findViewById(R.id.ptgAdvertLayout);
        splashImage = contentView.findViewById(R.id.ptgSplashIv);
        hotArea = contentView.findViewById(R.id.ptgSplashHotArea);
        shakeLayout = contentView.findViewById(R.id.ptgSplashShakeLayout);
        shakeView = contentView.findViewById(R.id.ptgSplashShakeIv);
        HotAreaHelper.setupHotArea(hotArea);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(contentView,layoutParams);
        setGravity(Gravity.CENTER);

    }

    @Override
    public void setAd(AdData adData) {
        // The empty default sends any ad without a usable first image into the else branch of
        // loadSplashImage.
        String splashUrl = "";
        if (adData.material != null && adData.material.imageList != null
                && !adData.material.imageList.isEmpty() && adData.material.imageList.get(0) != null
        ) {
            splashUrl = adData.material.imageList.get(0).url;
        }
        loadSplashImage(splashUrl, adData);
    }

    private void loadSplashImage(String splashUrl,AdData adData) {
        Context context = getContext();
        SplashImageLoadCallback imageLoadCallback = new SplashImageLoadCallback(this, adData);
        int taskFlag = ImageLoadTask.FLAG_NONE;
        if (context != null && !TextUtils.isEmpty(splashUrl)) {
            ImageLoadTask loadTask = new ImageLoadTask(context, new ImageLoadListenerWrapper(imageLoadCallback));
            String[] urls = {splashUrl};
            // Timeout is in milliseconds and is set before execution so the task and the delayed
            // post below share the same value.
            loadTask.timeout = 3000;
            loadTask.executeOnExecutor(loadTask.executor, urls);
            // Schedule the timeout callback in case the image does not arrive in time
            int timeout = loadTask.timeout;
            if (timeout > 0) {
                Handler handler = loadTask.mainHandler;
                if (handler != null) {
                    LoadTimeoutRunnable timeoutRunnable = loadTask.timeoutRunnable;
                    if (timeoutRunnable != null) {
                        handler.postDelayed(timeoutRunnable, timeout);
                    }
                }
            }
        } else {
            // No task is started here, so the callback receives a null bitmap synchronously from
            // setAd.
            imageLoadCallback.onBitmapLoaded(null);
        }
    }

    @Override
    public final void clearShakeAnimation() {
        // The base class is cleared first, then the shake widget's own icon and animation.
        super.clearShakeAnimation();
        if (shakeView != null) {
            View shakeIcon = shakeView.shakeIcon;
            if (shakeIcon != null) {
                shakeIcon.clearAnimation();
            }
            Animation animation = shakeView.shakeAnimation;
            if (animation != null) {
                animation.cancel();
                // Dropping the reference makes a repeated call skip the cancel.
                shakeView.shakeAnimation = null;
            }
        }
    }


}
