package com.valnolix.ads.common.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView render target; remembers the video size and scale type last applied.
 */
public final class SurfaceVideoView extends SurfaceView {
    public int videoWidth;
    public int videoHeight;
    public int scaleType;

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        getHolder().addCallback(callback);
    }
}
