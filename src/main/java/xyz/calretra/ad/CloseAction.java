package xyz.calretra.ad;

import android.view.View;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;

/**
 * Closes the ad: its root view is released and taken off the screen.
 */
public class CloseAction extends AbstractAdRender {
    @Override
    public void handleAction(View clickView, int adType) {
        AdRootLayout root = clickView instanceof ActionTarget ? ((ActionTarget) clickView).getExpressRoot() : null;
        if (root != null) {
            root.onViewDestroy();
            root.removeFromParent();
        }
        renderHelper.onAction(AdActions.AdAction.CLOSE, clickView);
    }
}
