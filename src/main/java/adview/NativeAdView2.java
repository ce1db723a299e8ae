/*
 * Ad item wrapper that exposes a rendered view and accepts a render listener.
 */
package adview;

import android.view.View;

import ad.AdItemWrapper;

public interface NativeAdView2 extends AdItemWrapper {

    View getExpressView();

    void setRenderListener(RenderListener renderListener);
}
