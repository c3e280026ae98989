/*
 * Test helper that polls a condition every 20 ms for up to 10 s. Between checks it idles the main
 * looper, so results that background threads post to it get delivered. startedScreen builds on it
 * to wait for the next explicit activity start.
 */
package com.video.Json;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Lets the main looper run the results that background work posts to it.
 */
final class Await {

    static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The do-while sleeps and idles at least once before the first check, so posted work runs
        // even when the condition is already true.
        do {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean());
    }

    /** The next screen of this app that is asked to start. */
    static Intent startedScreen() throws InterruptedException {
        Intent[] screen = new Intent[1];
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component, such as a link to view, are taken off the queue but do
            // not end the wait; only an explicit screen does.
            if (next != null && next.getComponent() != null) {
                screen[0] = next;
            }
            return screen[0] != null;
        });
        return screen[0];
    }
}
