/*
 * Splash ad settings. The nested Builder fixes the type to SPLASH and exposes rendered pixel size
 * and timeout, with return types narrowed to Builder for chaining. create passes the builder to
 * the private constructor.
 */
package xyz.calretra.ad.publish.ad.splash;

import xyz.calretra.ad.AdSpec;
import xyz.calretra.ad.AdType;

public final class ISplashAdConfig extends AdSpec {
    private ISplashAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSpec.AdSpecBuilder<ISplashAdConfig> {

        @Override
        protected AdType createAdType() {
            return AdType.SPLASH;
        }

        @Override
        public Builder setExpressSizePixel(float width, float height) {
            return (Builder) super.setExpressSizePixel(width, height);
        }

        @Override
        protected ISplashAdConfig create(AdSpecBuilder<ISplashAdConfig> builder) {
            return new ISplashAdConfig(this);
        }

        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder) super.setTimeoutMillion(timeoutMillion);
        }
    }


}
