// Stand-in for the Fission ad SDK (com.zm.fissionsdk): how a native video plays.
package com.zm.fissionsdk.api;

public final class FissionVideoOption {
    final boolean videoMute;

    FissionVideoOption(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public static final class Builder {
        private boolean videoMute = true;

        public Builder setVideoMute(boolean mute) {
            videoMute = mute;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setShowEndCard(boolean show) {
            return this;
        }

        public Builder setShowVideoProgress(boolean show) {
            return this;
        }

        public Builder setVideoReplay(boolean replay) {
            return this;
        }

        public Builder setTheme(int theme) {
            return this;
        }

        public Builder setScaleType(int scaleType) {
            return this;
        }

        public FissionVideoOption build() {
            return new FissionVideoOption(videoMute);
        }
    }
}
