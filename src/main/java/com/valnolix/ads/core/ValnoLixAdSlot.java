package com.valnolix.ads.core;

/**
 * One ad request's slot: id, ad type, sizes (px; express size in dp), count and fetch timeout.
 */
public final class ValnoLixAdSlot {
    public String slotId;
    public int adType;
    public int width;
    public int height;
    public int maxAdNum = 1;
    public float expressViewWidth;
    public float expressViewHeight;
    public long fetchTime;

    public String getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxAdNum() {
        return maxAdNum;
    }

    /** Express view width in dp, whole. */
    public int getExpressViewWidth() {
        return (int) expressViewWidth;
    }

    public int getExpressViewHeight() {
        return (int) expressViewHeight;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public static final class Builder {
        private final ValnoLixAdSlot slot = new ValnoLixAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdType(int adType) {
            slot.adType = adType;
            return this;
        }

        public Builder setWidth(int width) {
            slot.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            slot.height = height;
            return this;
        }

        public Builder setMaxAdNum(int maxAdNum) {
            slot.maxAdNum = maxAdNum;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressViewWidth = widthDp;
            slot.expressViewHeight = heightDp;
            return this;
        }

        public Builder setFetchTime(long fetchTimeMs) {
            slot.fetchTime = fetchTimeMs;
            return this;
        }

        public ValnoLixAdSlot build() {
            return slot;
        }
    }
}
