/*
 * Web-based express view that exposes the interaction held in its ad data: it binds that
 * interaction to a given action and reports its action and interaction types.
 */
package ads;

import android.content.Context;

public class ActionInfoView extends ExpressWebView implements ActionTypeSource {
    public ActionInfoView(Context context) {
        super(context);
    }

    @Override
    public void dispatchAction(ActionInfo actionInfo) {
        // Missing ad data or interaction makes the bind a no-op and the getters return null.
        if (adData != null && adData.getInteraction() != null) {
            actionInfo.bindInteraction(adData.getInteraction());
        }
    }

    @Override
    public String getActionType() {
        if (adData != null && adData.getInteraction() != null) {
            return adData.getInteraction().getActionType();
        }
        return null;
    }

    @Override
    public String getInteractionType() {
        if (adData != null && adData.getInteraction() != null) {
            return adData.getInteraction().getInteractionType();
        }
        return null;
    }

}
