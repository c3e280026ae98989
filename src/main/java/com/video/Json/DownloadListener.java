/*
 * Receives progress and outcome callbacks for Downloader's DOWNLOAD path.
 */
package com.video.Json;

public interface DownloadListener {

    void onComplete(String id, String path);

    void onError(String message);

    void onProgress(int progress);

    void onStart(int downloadId);
}
