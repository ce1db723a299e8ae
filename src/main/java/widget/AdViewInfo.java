package widget;

import android.app.Activity;

import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedExpressContainer;

/**
 * The container a native ad's views are bound in.
 */
public class AdViewInfo extends ASNPUnifiedExpressContainer {
    public AdViewInfo(Activity activity) {
        super(activity);
    }
}
