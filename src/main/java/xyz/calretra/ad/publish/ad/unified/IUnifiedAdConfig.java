/*
 * Unified ad settings. The Builder fixes the type to UNIFIED and exposes ad count, rendered pixel
 * size and timeout, with each override casting back to Builder for chaining. Unlike the other
 * configs here, the class is not final and its constructor is protected, so subclasses can extend
 * it. The Builder's create still returns this base type.
 */
package xyz.calretra.ad.publish.ad.unified;

import xyz.calretra.ad.AdSpec;
import xyz.calretra.ad.AdType;

/**
 * 信息流模板
 */
public class IUnifiedAdConfig extends AdSpec {
    protected IUnifiedAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSpec.AdSpecBuilder<IUnifiedAdConfig> {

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
            return AdType.UNIFIED;
        }

        @Override
        protected IUnifiedAdConfig create(AdSpecBuilder<IUnifiedAdConfig> builder) {
            return new IUnifiedAdConfig(this);
        }
    }
}
