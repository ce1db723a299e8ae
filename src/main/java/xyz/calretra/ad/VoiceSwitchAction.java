package xyz.calretra.ad;

import android.view.View;

/**
 * Asks the host to turn the ad's sound on or off.
 */
public class VoiceSwitchAction extends AbstractAdRender {
    @Override
    public void handleAction(View clickView, int adType) {
        renderHelper.onAction(AdActions.AdAction.VOICE_SWITCH, clickView);
    }
}
