/*
 * Container view that initialises itself and then adds itself to its parent at a 1x1 pixel size.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

public class AttachableAdView extends BaseContainerView {
    public AttachableAdView(Context context, ViewParams.Options options) {
        super(context, options);
    }

    @Override
    public void attach() {
        initView();
        // A parent that is not a ViewGroup leaves the view initialised but not added.
        if (parentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parentView;
            vg.addView(this, new ViewGroup.LayoutParams(1, 1));
        }
    }
}
