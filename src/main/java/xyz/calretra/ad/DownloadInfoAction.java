package xyz.calretra.ad;

import android.view.View;

/**
 * Asks the host to show the ad's app details.
 */
public class DownloadInfoAction extends AbstractAdRender {
    @Override
    public void handleAction(View clickView, int adType) {
        renderHelper.onAction(AdActions.AdAction.DOWNLOAD_INFO, clickView);
    }
}
