package xyz.calretra.ad;

import android.view.View;

/**
 * What an ad's actions report to their host.
 */
public final class AdActions {

    private AdActions() {
    }

    public enum AdAction implements AdEvent {
        CLICK(10),
        CLOSE(11),
        COMPLAIN_CONFIRM(12),
        DOWNLOAD_INFO(13),
        VOICE_SWITCH(14);

        private final int eventCode;

        AdAction(int eventCode) {
            this.eventCode = eventCode;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }

    /**
     * Hears the actions done on an ad's views.
     */
    public interface ActionListener extends AdSlot {
        void onAction(AdAction action, View view);
    }
}
