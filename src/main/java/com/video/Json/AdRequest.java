/*
 * Carries a request's type, JSON body and listeners to SettingsStore.requestAds, which reads them
 * back through the getters.
 */
package com.video.Json;

public class AdRequest {

    NoConnectionListener noConnectionListener;
    String body;
    boolean silent;
    AppConstants.RequestType type;
    String id;
    JsonCallback callback;
    DownloadListener progressListener;

    /**
     * The constructor leaves silent, id and progressListener at false, null and null. They are
     * package-private, so only code in com.video.Json can set them.
     */
    public AdRequest(AppConstants.RequestType type, String body, JsonCallback callback, NoConnectionListener noConnectionListener) {
        this.type = type;
        this.body = body;
        this.callback = callback;
        this.noConnectionListener = noConnectionListener;
    }

    public JsonCallback getCallback() {
        return callback;
    }

    public DownloadListener getProgressListener() {
        return progressListener;
    }

    public NoConnectionListener getNoConnectionListener() {
        return noConnectionListener;
    }

    public String getBody() {
        return body;
    }



    public AppConstants.RequestType getType() {
        return type;
    }


    public String getId() {
        return id;
    }

    public boolean isSilent() {
        return silent;
    }
}
