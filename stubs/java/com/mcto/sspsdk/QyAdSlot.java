// Stand-in for the QY ad SDK (com.mcto.sspsdk): one splash request.
package com.mcto.sspsdk;

public class QyAdSlot {
    final String codeId;
    final int timeout;

    QyAdSlot(String codeId, int timeout) {
        this.codeId = codeId;
        this.timeout = timeout;
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;
        private int timeout;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder splashLogo(int logoRes) {
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCountdownStyle(int style) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(codeId, timeout);
        }
    }
}
