/*
 * Native ad request settings, created only through NativeAdBuilder, which marks the request as
 * native. The builder's setters narrow their return type so calls can be chained.
 */
package adview;

import ads.AdFormat;
import ads.AdSlot2;

public final class NativeAdData extends AdSlot2 {

    private  NativeAdData(NativeAdBuilder nativeAdBuilder) {
        super(nativeAdBuilder);
    }

    public static class NativeAdBuilder extends AdSlot2.Builder {

        @Override
        protected AdFormat getAdType() {
            return AdFormat.NATIVE;
        }

        /**
         * Ignores the passed builder and uses this instance, which is the same builder in a normal
         * build call.
         */
        @Override
        protected NativeAdData build(AdSlot2.Builder builder) {
            return new NativeAdData(this);
        }

        /**
         * The cast is safe because the base setter returns this builder.
         */
        @Override
        public NativeAdBuilder setAdCount(int adCount) {
            return (NativeAdBuilder) super.setAdCount(adCount);
        }

        /**
         * Forwards width and height in dp to the base setSizeRatio.
         */
        public NativeAdBuilder setSize(float widthDp, float heightDp) {
            return (NativeAdBuilder) super.setSizeRatio(widthDp, heightDp);
        }

        @Override
        public NativeAdBuilder setTimeout(long timeoutMillis) {
            return (NativeAdBuilder) super.setTimeout(timeoutMillis);
        }
    }
}
