package ads;

import android.view.View;

import ads.AdEventTracker.AdEventType;

/**
 * Reports a close event for the clicked view; the group argument is not used.
 */
public class CloseClickListener extends BaseClickHandler {

    @Override
    public void onViewClick(View view, int group) {
        showAdEvent.report(AdEventType.AD_CLOSE, view);
    }
}
