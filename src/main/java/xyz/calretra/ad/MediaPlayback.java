package xyz.calretra.ad;

/**
 * How an ad's video plays.
 */
public final class MediaPlayback {

    private MediaPlayback() {
    }

    public abstract static class PlaybackConfig {
        /** When the video starts by itself (always, on Wi-Fi, never). */
        public abstract int getAutoPlayCondition();

        public abstract boolean isLoopPlayback();

        public abstract boolean isSilentPlayback();

        /** True when the video plays in a unified ad's media view. */
        public abstract boolean renderForUnified();
    }
}
