// Stand-in for the FunLink ad SDK (com.fl.saas): the container a native ad is rendered into.
package com.fl.saas.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
