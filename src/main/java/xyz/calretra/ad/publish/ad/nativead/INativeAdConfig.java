/*
 * Native template ad settings. The nested Builder fixes the type to NATIVE and exposes ad count,
 * rendered size in pixels and timeout from AdSpecBuilder. Each override only casts the result back
 * to Builder so chains keep this type. create passes the builder to the private constructor, the
 * only way to get an instance.
 */
package xyz.calretra.ad.publish.ad.nativead;

import xyz.calretra.ad.AdSpec;
import xyz.calretra.ad.AdType;

/**
 * 信息流模板
 */
public final class INativeAdConfig extends AdSpec {
    private INativeAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSpec.AdSpecBuilder<INativeAdConfig> {
        @Override
        public Builder setAdCount(int adCount) {
            return (Builder) super.setAdCount(adCount);
        }

        @Override
        public Builder setExpressSizePixel(float width, float height) {
            return (Builder) super.setExpressSizePixel(width, height);
        }

        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder) super.setTimeoutMillion(timeoutMillion);
        }

        @Override
        protected AdType createAdType() {
            return AdType.NATIVE;
        }

        @Override
        protected INativeAdConfig create(AdSpecBuilder<INativeAdConfig> builder) {
            return new INativeAdConfig(this);
        }
    }
}
