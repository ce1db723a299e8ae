/*
 * Lets the user file a complaint about an ad. An action on a view that exposes an express root
 * opens a complaint dialog built with that root's context. Confirming sends the entered text to
 * the express root and reports a COMPLAIN_CONFIRM click event. Show, cancel and dismiss do
 * nothing.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import biz.beizi.adn.ad.ad.nativead.render.view.asnp.prefab.ExpressRootView;
import xyz.calretra.common.v2.dev.info.ResIdentify;

/**
 * 负责用户投诉反馈。
 * Handles user complaints and feedback.
 */
public class ComplaintHandler extends BaseClickHandler {

    private void showComplaintDialog(Context context, View view) {
        Dialog dialog = new ComplaintDialog.Builder(context)
                .setListener(new ComplaintDialog.ComplaintListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                    }

                    @Override
                    public void onConfirm(String text) {
                        // Confirm is the only dialog callback with an effect; the target view is
                        // captured so the submission can find its express root.
                        submitComplaint(view, text);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // the window token may already be gone; the dialog is simply not shown
        }
    }

    /**
     * Finds the express root from the view itself or from a view tag. If neither yields one, the
     * text is not submitted, but the complaint event is still reported.
     */
    private void submitComplaint(View view, String text) {
        ExpressRootView baseAdView;
        if (view instanceof ActionTypeSource) {
            ActionTypeSource source = (ActionTypeSource) view;
            baseAdView = source.getExpressRoot();
        } else {
            // Uses the handler's own context field to resolve the tag id by name; the tag must
            // hold an ExpressRootView, or the cast throws ClassCastException.
            baseAdView = (ExpressRootView) view.getTag(ResIdentify.getIDIdentify(context, "scope_root_container"));
        }
        if (baseAdView != null) {
            ExpressRootView.Accessor.submitComplaint(baseAdView, text);
        }
        // 上报投诉事件
        eventListener.onEvent(ClickEventListener.ClickEvent.COMPLAIN_CONFIRM, view);
    }

    @Override
    public void onItemAction(View target, int groupPos) {
        // Only views that expose an express root open the dialog; a missing root, root view or
        // context leaves the action without effect.
        if (target instanceof ActionTypeSource) {
            View container = ((ActionTypeSource) target).getExpressRoot();
            if (container != null && container.getRootView() != null) {
                // The dialog uses the context of the express root's root view, not the handler's
                // own context.
                Context context = container.getRootView().getContext();
                if (context != null) {
                    showComplaintDialog(context, target);
                }
            }
        }
    }
}
