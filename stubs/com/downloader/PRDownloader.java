// Stand-in for PRDownloader (com.downloader): real HTTP downloads on a background thread, callbacks on the main thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    static int readTimeout = PRDownloaderConfig.DEFAULT_TIMEOUT;
    static int connectTimeout = PRDownloaderConfig.DEFAULT_TIMEOUT;

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        readTimeout = config.readTimeout;
        connectTimeout = config.connectTimeout;
    }

    /** A download of url into dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }
}
