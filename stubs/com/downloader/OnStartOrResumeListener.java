// Stand-in for PRDownloader's start listener (com.downloader), called on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
