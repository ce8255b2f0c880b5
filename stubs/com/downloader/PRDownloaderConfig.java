// Stand-in for PRDownloader's settings (com.downloader): the timeouts are used; the download database is not kept.
package com.downloader;

public class PRDownloaderConfig {
    static final int DEFAULT_TIMEOUT = 20_000;

    final int readTimeout;
    final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout = DEFAULT_TIMEOUT;
        private int connectTimeout = DEFAULT_TIMEOUT;

        /**
         * The argument is ignored, so no download can resume after the app restarts, which
         * PRDownloader's database allows.
         */
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
