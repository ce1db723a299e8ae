package xyz.calretra.ad;

import android.view.View;

/**
 * A click that downloads the ad's app: its market link, else its download address.
 */
public class AdActionTypeTwo extends AbstractAdRender {
    @Override
    public void handleAction(View clickView, int adType) {
        if (nativeModel != null && nativeModel.getLink() != null
                && !DeeplinkLauncher.launch(context, nativeModel.getLink().getMarketUrl())) {
            LinkOpener.open(context, nativeModel.getLink().getDownloadUrl());
        }
        renderHelper.onAction(AdActions.AdAction.CLICK, clickView);
    }
}
