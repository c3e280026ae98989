/*
 * Called instead of the default toast when Downloader finds no network.
 */
package com.video.Json;

public interface NoConnectionListener {
    void onNoConnection();
}
