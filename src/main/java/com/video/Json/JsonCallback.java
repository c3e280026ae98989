/*
 * Receives a parsed reply on success, or an error message that may be null.
 */
package com.video.Json;

public interface JsonCallback {
    void onError(String message);

    void onSuccess(Object response);
}
