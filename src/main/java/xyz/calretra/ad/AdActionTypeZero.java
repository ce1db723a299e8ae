package xyz.calretra.ad;

import android.view.View;

/**
 * A click that opens the ad's landing page.
 */
public class AdActionTypeZero extends AbstractAdRender {
    @Override
    public void handleAction(View clickView, int adType) {
        if (nativeModel != null && nativeModel.getLink() != null) {
            LinkOpener.open(context, nativeModel.getLink().getUrl());
        }
        renderHelper.onAction(AdActions.AdAction.CLICK, clickView);
    }
}
