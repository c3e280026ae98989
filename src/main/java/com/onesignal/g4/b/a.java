package com.onesignal.g4.b;

import androidx.annotation.NonNull;

import com.onesignal.e4.c.b_2;

public class a {
    /**
     * The OneSignal influence id
     */
    private final String a;

    /**
     * The OneSignal influence channel
     */
    private final b_2 b;

    /**
     * Creates an influence id and channel pair
     *
     * @param channel the {@link b_2} to associate
     * @param influenceId the influence id to associate
     */
    public a(@NonNull String influenceId, @NonNull b_2 channel) {
        this.a = influenceId;
        this.b = channel;
    }

    /**
     * The {@link b_2} that is associated with the {@link #b()}
     */
    public b_2 a() {
        return b;
    }

    /**
     * The influence id that is associated with the {@link #a()}
     */
    public String b() {
        return a;
    }
}
