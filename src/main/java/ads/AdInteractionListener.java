/*
 * Adds view-shown and view-closed callbacks and event reporting to the ad event listener, and
 * defines ad event types that each carry a numeric code.
 */
package ads;

import android.view.View;

public interface AdInteractionListener extends AdEventListener {

    void onViewShown(View view);

    void onViewClosed(View view);

    void reportEvent(AdEvent event, View view);

    void reportEventOnce(AdEvent event, View view);

    /**
     * 广告事件类型
     */
    enum AdEventType implements AdEvent {
        AD_EXPOSURE(501, "ad exposure"),

        ADN_RECOGNIZE(64, "adn recognize"),

        AD_VIEW_SHOWN(67, "ad view shown"),

        AD_VIEW_PAUSE(68, "ad view pause");

        private final int code;
        private final String label;

        AdEventType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns the numeric code given in the constant's declaration; for example, AD_EXPOSURE
         * returns 501 and AD_VIEW_PAUSE returns 68.
         */
        @Override
        public int getEventCode() {
            return code;
        }
    }
}
