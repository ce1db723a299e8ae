package xyz.calretra.ad;

import android.view.View;

/**
 * Hears a native ad's express render.
 */
public interface RenderListener {
    void onRenderSuccess(View view);

    void onRenderFailed(AdError error);
}
