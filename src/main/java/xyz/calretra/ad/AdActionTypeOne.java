package xyz.calretra.ad;

import android.view.View;

/**
 * A click that opens the ad's deep link, or its fallback page when no app takes the link.
 */
public class AdActionTypeOne extends AbstractAdRender {
    @Override
    public void handleAction(View clickView, int adType) {
        if (nativeModel != null && nativeModel.getLink() != null
                && !DeeplinkLauncher.launch(context, nativeModel.getLink().getUrl())) {
            LinkOpener.open(context, nativeModel.getLink().getFallbackUrl());
        }
        renderHelper.onAction(AdActions.AdAction.CLICK, clickView);
    }
}
