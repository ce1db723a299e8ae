/*
 * Reports whether an ad view rendered, passing the view on success.
 */
package adview;

import android.view.View;

public interface RenderListener {

    void renderSuccess(View view);

    void renderFailed();
}
