/*
 * Runs the app end to end as one test. It starts ConfigServer on the file named by the config
 * system property, points the app's config URL at it, opens the launcher screen and accepts any
 * permission request. It then advances the clock past the fetch delay and follows every screen
 * start for a while, printing screens, visible texts, dialogs, logged errors and toasts.
 */
package com.video.Json;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): does the host's part, as Android would, and prints what opens.
 * mvn -q test -Dtest=StartApp -Dconfig=stubs/config.json
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dconfig, the data file defaults to stubs/config.json relative to the working
        // directory.
        HttpServer server = ConfigServer.start(Paths.get(System.getProperty("config", "stubs/config.json")));
        AppConstants.Urls.jsonUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // The launch intent comes from the manifest's launcher entry, so this opens whatever
        // screen the app declares as its start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            System.out.println("Permission request answered: accept " + String.join(", ", asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // new int[n] holds 0, PERMISSION_GRANTED, for every permission, matching the grants
            // just made.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        // 26 s is past the 25 s delay Videos_U waits before it fetches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));

        // Wait for the reply: a screen opens, an error is logged or a toast shows.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                if (intent.getComponent() != null) {
                    screen = open(intent);
                } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    System.out.println("The app asks to view: " + intent.getData());
                }
                deadline = System.currentTimeMillis() + 1000;
            } else if (!ShadowLog.getLogsForTag("error").isEmpty() || ShadowToast.getTextOfLatestToast() != null) {
                break;
            }
            Thread.sleep(50);
        }
        ShadowLog.getLogsForTag("error").forEach(log -> System.out.println("Logged error: " + log.msg));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("Open now: " + screen.getClass().getSimpleName());
        server.stop(0);
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Noting the dialog from before opening tells a stale dialog from an earlier screen apart
        // from one this screen shows.
        Dialog before = ShadowDialog.getLatestDialog();
        // setup drives the activity through create, start, resume and visible, so the printed
        // views are those of a shown screen.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Screen opens: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print("  shows", activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            print("  dialog shows", dialog.getWindow().getDecorView());
        }
        return activity;
    }

    /**
     * Walks the view tree depth first and prints only shown TextViews that have text; Buttons are
     * TextViews too, so their labels print as well.
     */
    private void print(String prefix, View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(prefix, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
