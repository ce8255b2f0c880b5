/*
 * Wraps PRDownloader for one file. A DownloadRequest names the URL, the target path and the unzip
 * options, and FileDownloader.download starts the transfer and forwards start, percent progress
 * and the end to an OnDownloadStatusListener. When unzipping is asked for, completion is held back
 * until a worker thread has extracted the archive; only then is completed or failed posted through
 * a main-looper Handler.
 */
package com.welnotix.keyboard.keyboardtheme.remi.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a file through PRDownloader and, when asked, unpacks it (a zip) into a folder. The listener hears
 * of the start, the progress in percent, and the end, all on the main thread.
 */
public class FileDownloadService {

    public interface OnDownloadStatusListener {
        void onDownloadStarted();

        void onDownloadProgress(int progress);

        void onDownloadCompleted();

        void onDownloadFailed();
    }

    /**
     * url and filePath are fixed at construction. The unzip flags default to false and are read
     * only once the file has arrived, so they must be set before that.
     */
    public static class DownloadRequest {
        private final String url;
        private final String filePath;
        private boolean requiresUnzip;
        private boolean deleteZipAfterExtract;
        /**
         * This is the folder the archive is extracted into. It must be set whenever requiresUnzip
         * is true, because it is turned into a File without a null check.
         */
        private String unzipAtFilePath;

        public DownloadRequest(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        public void setRequiresUnzip(boolean requiresUnzip) {
            this.requiresUnzip = requiresUnzip;
        }

        public void setDeleteZipAfterExtract(boolean deleteZipAfterExtract) {
            this.deleteZipAfterExtract = deleteZipAfterExtract;
        }

        public void setUnzipAtFilePath(String unzipAtFilePath) {
            this.unzipAtFilePath = unzipAtFilePath;
        }
    }

    public static class FileDownloader {
        private final DownloadRequest request;
        private final OnDownloadStatusListener listener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private FileDownloader(DownloadRequest request, OnDownloadStatusListener listener) {
            this.request = request;
            this.listener = listener;
        }

        public static FileDownloader getInstance(DownloadRequest request, OnDownloadStatusListener listener) {
            return new FileDownloader(request, listener);
        }

        public void download(Context context) {
            File file = new File(request.filePath);
            // PRDownloader takes a folder and a file name, so the target path is split into its
            // parent and its name.
            PRDownloader.download(request.url, file.getParent(), file.getName()).build()
                    .setOnStartOrResumeListener(listener::onDownloadStarted)
                    .setOnProgressListener(progress -> {
                        // Skips reports while the total is unknown, which would divide by zero.
                        // With 3,000,000 of 12,000,000 bytes it reports 25, and the long multiply
                        // keeps large files from overflowing.
                        if (progress.totalBytes > 0) {
                            listener.onDownloadProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            if (request.requiresUnzip) {
                                // Extraction can take any length of time, so it runs on its own
                                // thread instead of inside the completion callback.
                                new Thread(() -> unzipThenReport(file)).start();
                            } else {
                                listener.onDownloadCompleted();
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            listener.onDownloadFailed();
                        }
                    });
        }

        private void unzipThenReport(File zip) {
            try {
                unzip(zip, new File(request.unzipAtFilePath));
                // The archive is deleted only after the whole extraction succeeds; if extraction
                // throws, the zip stays and failure is reported.
                if (request.deleteZipAfterExtract) {
                    zip.delete();
                }
                mainHandler.post(listener::onDownloadCompleted);
            } catch (IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }
        }

        private static void unzip(File zip, File dir) throws IOException {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                byte[] buffer = new byte[8192];
                ZipEntry entry;
                // Each entry is written at its stored name under dir, and an existing file with
                // that name is overwritten.
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parent folders are created for every file because an archive may list a file
                    // before its folder entry, or without one.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        int n;
                        // in.read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies one entry at a time.
                        while ((n = in.read(buffer)) != -1) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
            }
        }
    }
}
