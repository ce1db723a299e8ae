// Stand-in for the FunLink ad SDK (com.fl.saas): a mixed native request.
package com.fl.saas.api;

public class AdParams {
    private final String key;

    AdParams(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static class Builder {
        private final String key;

        public Builder(String key) {
            this.key = key;
        }

        public Builder setExpressWidth(int width) {
            return this;
        }

        public Builder setExpressHeight(int height) {
            return this;
        }

        public Builder setExpressAutoHeight() {
            return this;
        }

        public AdParams build() {
            return new AdParams(key);
        }
    }
}
