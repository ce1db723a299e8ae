package com.seldenix.ssp.ad.ptgapi.component.splash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.seldenix.ssp.ad.AdData;
import com.seldenix.ssp.ad.SplashViewCallback;

/**
 * The content of a splash (image or video): builds its views on creation, shows an ad's media and
 * reports the render result to its callback.
 */
public abstract class BaseCustomView extends LinearLayout {
    public View contentView;
    public SplashViewCallback callback;
    /**
     * The ad mark area, when the content has one.
     */
    public View adLayout;

    public BaseCustomView(Context context) {
        super(context);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void setAd(AdData adData);

    public void clearShakeAnimation() {
    }
}
