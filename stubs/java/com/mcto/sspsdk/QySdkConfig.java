// Stand-in for the QY ad SDK (com.mcto.sspsdk): the init settings.
package com.mcto.sspsdk;

public class QySdkConfig {
    final String appId;

    QySdkConfig(String appId) {
        this.appId = appId;
    }

    public static Builder newAdConfig() {
        return new Builder();
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            return this;
        }

        public QySdkConfig build() {
            return new QySdkConfig(appId);
        }
    }
}
