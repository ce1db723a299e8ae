/*
 * Immutable banner ad settings built through the nested Builder, which fixes the type to BANNER
 * and adds a refresh interval on top of the shared AdSpec fields. The overridden setters only
 * narrow the return type so chained calls keep the banner Builder type. create hands the builder
 * to the private constructor, which copies the interval.
 */
package xyz.calretra.ad.publish.ad.banner;

import xyz.calretra.ad.AdSpec;
import xyz.calretra.ad.AdType;
import xyz.calretra.ad.IntervalConfig;

public final class IBannerAdConfig extends AdSpec implements IntervalConfig {

    private final long intervalMillis;

    private IBannerAdConfig(Builder builder) {
        super(builder);
        this.intervalMillis = builder.intervalMillis;
    }

    @Override
    public long getIntervalMillion() {
        return intervalMillis;
    }

    public static class Builder extends AdSpec.AdSpecBuilder<IBannerAdConfig> {

        private long intervalMillis;
        @Override
        protected AdType createAdType() {
            return AdType.BANNER;
        }


        /**
         * 设置渲染后广告view大小
         */
        @Override
        public Builder setExpressSizePixel(float width, float height) {
            return (Builder) super.setExpressSizePixel(width, height);
        }


        @Override
        protected IBannerAdConfig create(AdSpecBuilder<IBannerAdConfig> builder) {
            return new IBannerAdConfig(this);
        }
        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder) super.setTimeoutMillion(timeoutMillion);
        }

        /**
         * 设置轮询间隔时间（秒为单位）
         */
        public Builder setIntervalSec(int intervalSec){
            // Multiplying by a long literal makes the arithmetic long, so 30 becomes 30000 ms
            // without int overflow; if this is never called the interval stays 0.
            this.intervalMillis = intervalSec * 1000L;
            return this;
        }
    }


}
