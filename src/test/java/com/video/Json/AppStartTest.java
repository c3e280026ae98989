/*
 * Robolectric tests of app start. They check that the manifest's application object is Videos_H
 * and that its main intent points at Video_M, then drive the entry screen Videos_U through its
 * offline dialog and its permission request. Each test builds the activity through its lifecycle
 * and then inspects the latest shadow dialog, the requested permissions or the latest toast.
 */
package com.video.Json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.video.Main_Data.Video_M;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void manifestApplicationIsVideosHWithMainIntent() {
        assertTrue(app instanceof Videos_H);
        // getInstance must return the very object Robolectric created as the application, not a
        // new one.
        assertSame(app, Videos_H.getInstance());
        assertEquals(Video_M.class.getName(), Videos_H.getInstance().getMainIntent().getComponent().getClassName());
    }

    @Test
    public void offlineShowsNotCancelableDialogWhoseRetryChecksAgain() {
        // A null active network is how the test makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Videos_U.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet Connection Failed", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog cannot be dismissed by back or an outside touch, so the retry button is the
        // only way out of it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted. Because the device is still offline,
        // the retry must show a new dialog instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void missingPermissionRequestsAllFiveAndDeniedStorageShowsToast() {
        Videos_U activity = Robolectric.buildActivity(Videos_U.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        // Only the last three are granted, matching the result codes, where -1 is
        // PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so both storage permissions are refused.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, 0, 0, 0});
        assertEquals(app.getString(R.string.external_storage_permission), ShadowToast.getTextOfLatestToast());
    }
}
