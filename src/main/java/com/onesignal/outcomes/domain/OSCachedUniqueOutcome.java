/*
 * Holds one fixed pairing of an influence id with the channel it came through. The constructor
 * sets both fields once, and the two getters only read them back, so the pairing cannot change
 * after the object is built.
 */
package com.onesignal.outcomes.domain;

import androidx.annotation.NonNull;

import com.onesignal.influence.domain.OSInfluenceChannel;

public class OSCachedUniqueOutcome {
    /**
     * The OneSignal influence id
     */
    private final String influenceId;

    /**
     * The OneSignal influence channel
     */
    private final OSInfluenceChannel channel;

    /**
     * Creates an influence id and channel pair
     *
     * @param channel the {@link OSInfluenceChannel} to associate
     * @param influenceId the influence id to associate
     */
    public OSCachedUniqueOutcome(@NonNull String influenceId, @NonNull OSInfluenceChannel channel) {
        // The @NonNull marks are annotations only, and nothing here checks them, so a null passed
        // in is stored and returned as is.
        this.influenceId = influenceId;
        this.channel = channel;
    }

    /**
     * The {@link OSInfluenceChannel} that is associated with the {@link #getInfluenceId()}
     */
    public OSInfluenceChannel getChannel() {
        return channel;
    }

    /**
     * The influence id that is associated with the {@link #getChannel()}
     */
    public String getInfluenceId() {
        return influenceId;
    }
}
