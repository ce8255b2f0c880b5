// Stand-in for PRDownloader's progress listener (com.downloader), called on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
