// Stand-in for the YFan ad SDK (com.yfanads.android): a splash shown in the host's container; it
// closes after 5 s or at its close mark.
package com.yfanads.android.core.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.yfanads.android.core.YFBaseAds;

public class YFAdSplashAds extends YFBaseAds {

    public YFAdSplashAds(Context context, YFSplashListener listener) {
        super(context, listener);
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void showAds(Activity activity, ViewGroup container) {
        if (show(container)) {
            final android.view.View root = container.getChildAt(container.getChildCount() - 1);
            MAIN.postDelayed(() -> close(root), 5000);
        }
    }
}
