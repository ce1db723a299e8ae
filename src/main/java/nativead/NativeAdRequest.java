package nativead;

import xyz.calretra.ad.AdSpec;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdConfig;

/**
 * A native ad request: a unified ad config made by the Builder, whose setSpaceId ends the chain.
 */
public class NativeAdRequest extends IUnifiedAdConfig {

    protected NativeAdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends IUnifiedAdConfig.Builder {

        @Override
        public Builder setAdCount(int adCount) {
            super.setAdCount(adCount);
            return this;
        }

        /** Width and height in pixels. */
        public Builder setExpressSize(int width, int height) {
            super.setExpressSizePixel(width, height);
            return this;
        }

        /** Timeout in ms. */
        public Builder setTimeout(int timeout) {
            super.setTimeoutMillion(timeout);
            return this;
        }

        /**
         * Sets the space and builds the request.
         */
        public NativeAdRequest setSpaceId(String spaceId) {
            setSpaceID(spaceId);
            return (NativeAdRequest) build();
        }

        @Override
        protected IUnifiedAdConfig create(AdSpec.AdSpecBuilder<IUnifiedAdConfig> builder) {
            return new NativeAdRequest(this);
        }
    }
}
