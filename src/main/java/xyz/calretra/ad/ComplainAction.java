/*
 * Handles the complain action by showing a dialog from AdDialogHelper. When the user confirms with
 * a reason, it stores that reason on the ad's root layout and reports COMPLAIN_CONFIRM through
 * renderHelper.
 */
package xyz.calretra.ad;

import android.content.DialogInterface;
import android.view.View;

import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.common.v2.dev.info.ResIdentify;

public class ComplainAction extends AbstractAdRender {

    @Override
    public void handleAction(View clickView, int adType) {
        // Only onConfirm acts; cancel, show and dismiss are no-ops, so a cancelled dialog reports
        // nothing.
        AdDialogHelper.DialogBuilder dialogBuilder = new AdDialogHelper.DialogBuilder(clickView.getContext()).setCallback(new AdDialogHelper.DialogCallback() {
            @Override
            public void onConfirm(String reason) {
                applyComplain(clickView, reason);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
            }

            @Override
            public void onShow(DialogInterface dialog) {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Finds the root layout either from an ActionTarget view or from the view's tag, then records
     * the reason on it.
     */
    private void applyComplain(View view, String reason) {
        AdRootLayout adRootLayout = null;
        if (view instanceof ActionTarget) {
            adRootLayout = ((ActionTarget) view).getExpressRoot();
        } else {
            //view有可能是容器，也有可能是容器里面的控件，所以兼容下
            adRootLayout = (AdRootLayout) view.getTag(ResIdentify.getIDIdentify(context, "scope_root_container"));
        }
        if (adRootLayout != null) {
            AdRootLayout.AdRootLayoutAccessor.setComplainBy2(adRootLayout, reason);
        }
        // Runs whether or not a root layout was found, so the confirm event is always reported.
        renderHelper.onAction(AdActions.AdAction.COMPLAIN_CONFIRM, view);
    }
}
