/*
 * Handles clicks on an ad container: onClick only reports an AD_CLICK event, while handleClick
 * opens the settings URL using the container's context.
 */
package ads;

import settings.AdSettings2;
import android.view.View;

public class AdClickHandler extends BaseClickHandler {

    @Override
    public void onClick(View container, int eventCode) {
        eventReporter.report(AdEventReporter.AdEventType.AD_CLICK, container);
    }

    @Override
    protected void handleClick(AdSettings2 settings, View container, int eventCode) {
        // Does nothing when the settings, the container or its context is null.
        if (settings != null && container != null && container.getContext() != null) {
            String url = settings.getUrl();
            openUrl(container.getContext(), url, null);
        }
    }

}
