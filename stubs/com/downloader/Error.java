// Stand-in for PRDownloader's error report (com.downloader): the server answered with an error, or the connection failed.
package com.downloader;

public class Error {
}
