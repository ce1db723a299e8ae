package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * Decides whether an ad event is reported, by the rules of the ad's display.
 */
public interface RuleChecker {

    interface Callback {
        /** The event's rule has been looked at. */
        void onChecked();

        /** The event is to be reported. */
        void onReport();
    }

    void setDisplayModel(DisplayModel model);

    void check(AdEvent event, AdRequestContext context, Callback callback);
}
