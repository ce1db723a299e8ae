package kd;

import android.content.Context;

/**
 * What the updater downloads: the APK's URL and the title and description of its download
 * notification. autoInstall and retryCount are kept for the download: ApkInstallReceiver installs
 * the finished APK, and DownloadManager retries broken connections itself.
 */
public class UpdateConfig {
    final Context context;
    final String apkUrl;
    final String title;
    final String description;
    final boolean autoInstall;
    final int retryCount;

    private UpdateConfig(Builder builder) {
        context = builder.context;
        apkUrl = builder.apkUrl;
        title = builder.title;
        description = builder.description;
        autoInstall = builder.autoInstall;
        retryCount = builder.retryCount;
    }

    public static class Builder {
        private final Context context;
        private String apkUrl;
        private String title;
        private String description;
        private boolean autoInstall;
        private int retryCount;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAutoInstall(boolean autoInstall) {
            this.autoInstall = autoInstall;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public UpdateConfig build() {
            return new UpdateConfig(this);
        }
    }
}
