package xyz.calretra.amps.ad.unified.inter;

import android.view.View;

/** Extra interaction views a unified native ad offers. */
public interface AMPSUnifiedOptimizeController {
    View getOptimizeShakeView(int width, int height);
}
