package xyz.calretra.ad;

/**
 * How the user acted on an ad.
 */
public final class InteractionActions {

    private InteractionActions() {
    }

    public enum InteractionType implements AdEvent {
        CLICK_INTERACTIVE_TRIGGER(1),
        GESTURE_INTERACTIVE_TRIGGER(2);

        private final int eventCode;

        InteractionType(int eventCode) {
            this.eventCode = eventCode;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }
}
