// Stand-in for the TopOn (AnyThink) SDK: base of a custom network's splash.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;

    public void setImpressionListener(CustomSplashEventListener listener) {
        mImpressionListener = listener;
    }

    public abstract void show(Activity activity, ViewGroup container);
}
