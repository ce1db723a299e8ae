// Stand-in for the FunLink ad SDK (com.fl.saas): what prepare binds: the Activity and the views
// that click through.
package com.fl.saas.api.mixNative;

import android.app.Activity;
import android.view.View;

public class NativePrepareInfo {
    Activity activity;
    View[] clickViews;
    View[] ctaViews;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setClickView(View[] views) {
        clickViews = views;
    }

    public void setCtaView(View[] views) {
        ctaViews = views;
    }
}
