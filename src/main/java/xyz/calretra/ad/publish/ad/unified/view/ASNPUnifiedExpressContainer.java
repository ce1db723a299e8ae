package xyz.calretra.ad.publish.ad.unified.view;

import android.content.Context;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;

/**
 * The root a host puts its own ad views in; it watches their exposure and touches.
 */
public class ASNPUnifiedExpressContainer extends AdRootLayout {
    public ASNPUnifiedExpressContainer(Context context) {
        super(context, (String) null);
    }
}
