package xyz.calretra.ad;

/**
 * What one ad request asks for: the space, how many ads, the express view size in pixels and the
 * timeout. Made by a format's builder.
 */
public class AdSpec {

    private final String spaceID;
    private final int adCount;
    private final float[] expressViewSizePixel;
    private final long timeoutMillion;
    private final AdType adType;
    private final EncryptedBidInfo s2sAdImpl;

    protected AdSpec(AdSpecBuilder<?> builder) {
        this.spaceID = builder.spaceID;
        this.adCount = builder.adCount;
        this.expressViewSizePixel = builder.expressViewSizePixel;
        this.timeoutMillion = builder.timeoutMillion;
        this.adType = builder.createAdType();
        this.s2sAdImpl = builder.s2sAdImpl;
    }

    public String getSpaceID() {
        return spaceID;
    }

    public String getApiKey() {
        return AdUtils.getApiKey();
    }

    public int getAdCount() {
        return adCount;
    }

    public long getTimeoutMillion() {
        return timeoutMillion;
    }

    /**
     * Width and height in pixels; {0, 0} when not set.
     */
    public float[] getExpressViewSizePixel() {
        return expressViewSizePixel;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * The server-to-server bid this request carries, or null.
     */
    public EncryptedBidInfo getS2SAdImpl() {
        return s2sAdImpl;
    }

    public abstract static class AdSpecBuilder<T extends AdSpec> {
        private String spaceID;
        private int adCount = 1;
        private float[] expressViewSizePixel = {0f, 0f};
        private long timeoutMillion;
        private EncryptedBidInfo s2sAdImpl;

        public AdSpecBuilder<T> setSpaceID(String spaceID) {
            this.spaceID = spaceID;
            return this;
        }

        public AdSpecBuilder<T> setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSpecBuilder<T> setExpressSizePixel(float width, float height) {
            this.expressViewSizePixel = new float[]{width, height};
            return this;
        }

        public AdSpecBuilder<T> setTimeoutMillion(long timeoutMillion) {
            this.timeoutMillion = timeoutMillion;
            return this;
        }

        public AdSpecBuilder<T> setS2SAdImpl(EncryptedBidInfo s2sAdImpl) {
            this.s2sAdImpl = s2sAdImpl;
            return this;
        }

        protected abstract AdType createAdType();

        protected abstract T create(AdSpecBuilder<T> builder);

        public T build() {
            return create(this);
        }
    }
}
