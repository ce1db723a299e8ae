/*
 * Interstitial ad settings with no fields beyond AdSpec. Its Builder fixes the type to
 * INTERSTITIAL, narrows setTimeoutMillion's return type for chaining, and create passes the
 * builder to the private constructor.
 */
package xyz.calretra.ad.publish.ad.intersitital;

import xyz.calretra.ad.AdSpec;
import xyz.calretra.ad.AdType;

public final class IInterstitialAdConfig extends AdSpec {


    private IInterstitialAdConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdSpec.AdSpecBuilder<IInterstitialAdConfig> {
        @Override
        public Builder setTimeoutMillion(long timeoutMillion) {
            return (Builder) super.setTimeoutMillion(timeoutMillion);
        }

        @Override
        protected AdType createAdType() {
            return AdType.INTERSTITIAL;
        }
        @Override
        protected IInterstitialAdConfig create(AdSpecBuilder<IInterstitialAdConfig> builder) {
            return new IInterstitialAdConfig(this);
        }
    }
}
