/*
 * Video playback settings for unified ads, built with the nested Builder and read through the
 * MediaPlayback.PlaybackConfig getters for mute, loop and an auto-play condition taken from the
 * three constants. The builder's three primitive fields are copied into the private constructor at
 * build time. Later builder changes therefore do not affect configs already built.
 */
package xyz.calretra.ad.publish.ad.unified;

import xyz.calretra.ad.MediaPlayback;

public final class UnifiedMediaConfig extends MediaPlayback.PlaybackConfig{
    /**
     * Auto-play condition codes for Builder.autoPlayCondition; 0 is the builder's default.
     */
    public static int AUTO_PLAY_ALWAYS = 0;

    public static int AUTO_PLAY_WIFI = 1;

    public static int AUTO_PLAY_NEVER = 2;

    private boolean isMute;
    private boolean isVideoLoop;
    private int autoPlayCondition;

    private UnifiedMediaConfig(Builder builder) {
        this.autoPlayCondition = builder.autoPlayCondition;
        this.isMute = builder.isMute;
        this.isVideoLoop = builder.isVideoLoop;
    }

    @Override
    public int getAutoPlayCondition() {
        return this.autoPlayCondition;
    }

    @Override
    public boolean isLoopPlayback() {
        return this.isVideoLoop;
    }

    @Override
    public boolean isSilentPlayback() {
        return this.isMute;
    }

    @Override
    public boolean renderForUnified() {
        // Returns true for every instance, whatever the builder held.
        return true;
    }


    public static class Builder{
        private boolean isMute;
        private boolean isVideoLoop;
        private int autoPlayCondition;

        /**
         * Defaults: sound on, no looping, and auto-play condition 0.
         */
        public Builder() {
            this.isMute = false;
            this.isVideoLoop = false;
            this.autoPlayCondition = UnifiedMediaConfig.AUTO_PLAY_ALWAYS;
        }

        /**
         * 设置视频是否静音
         */
        public Builder silentPlayback(boolean isMute){
            this.isMute = isMute;
            return this;
        }

        /**
         * 设置视频是否循环播放,默认不循环
         */
        public Builder loopPlayback(boolean isVideoLoop){
            this.isVideoLoop = isVideoLoop;
            return this;
        }


        /**
         * 设置自动播放条件
         * {@link UnifiedMediaConfig#AUTO_PLAY_ALWAYS}
         * {@link UnifiedMediaConfig#AUTO_PLAY_WIFI}
         * {@link UnifiedMediaConfig#AUTO_PLAY_NEVER}
         */
        public Builder autoPlayCondition(int autoPlayCondition){
            // The value is stored without a range check, so anything outside 0 to 2 reaches
            // getAutoPlayCondition unchanged.
            this.autoPlayCondition = autoPlayCondition;
            return this;
        }

        public UnifiedMediaConfig build(){
            return new UnifiedMediaConfig(this);
        }
    }
}
