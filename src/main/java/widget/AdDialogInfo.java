package widget;

import android.content.Context;

import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedMediaView;

/**
 * Where a native ad draws its media.
 */
public class AdDialogInfo extends ASNPUnifiedMediaView {
    public AdDialogInfo(Context context) {
        super(context);
    }
}
