/*
 * Robolectric tests of the update prompts. Each test saves an AppSettings through SettingsStore
 * with a chosen Ads_Company mode, then builds Videos_S, TUBEA_UP or TUBEA_AAZZ. It checks the
 * texts shown, which screen or dialog the mode leads to, and that the update control opens the
 * saved URL and finishes the screen. The tests also cover the chooser when no app handles the
 * link, and the Go view.
 */
package com.video.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.video.Main_Data.Vide_A;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

/**
 * Videos_S and the update screens, reading the settings that SettingsStore saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Saved as the update URL; every click must start an ACTION_VIEW with exactly this data
     * string.
     */
    private static final String URL = "https://store.example/app?id=42";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every field except the mode is fixed, so the text checks below hold for any mode saved.
     */
    private void save(String mode) {
        new SettingsStore(app).saveSettings(new AppSettings().setAdsCompany(mode).setVersionCode("5")
                .setUpdateHeadline("New version").setUpdateSize("9 MB").setUpdateDescription("Bug fixes")
                .setUpdateUrl(URL).setOneSignalId("push-id"));
    }

    /**
     * The same three view ids hold the headline, size and description in the dialogs and in both
     * update screens.
     */
    private static void assertShowsSavedTexts(View root) {
        assertEquals("New version", ((TextView) root.findViewById(R.id.UpdatedApp)).getText().toString());
        assertEquals("9 MB", ((TextView) root.findViewById(R.id.AppSize)).getText().toString());
        assertEquals("Bug fixes", ((TextView) root.findViewById(R.id.AppDescription)).getText().toString());
    }

    private static void assertClickOpensUpdateUrl(Activity activity, View control) {
        control.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        // The screen must be finishing after starting the link, so leaving is part of the update
        // action.
        assertTrue(activity.isFinishing());
    }

    /** Opens Videos_S with the mode saved, checks its dialog shows the saved texts, clicks the control. */
    private void assertDialogShowsSavedTextsAndControlOpensUrl(String mode, int control) {
        save(mode);
        Videos_S activity = Robolectric.buildActivity(Videos_S.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShowsSavedTexts(dialog.getWindow().getDecorView());
        assertClickOpensUpdateUrl(activity, dialog.findViewById(control));
    }

    @Test
    public void update1DialogShowsSavedTextsAndYesOpensUrl() {
        assertDialogShowsSavedTextsAndControlOpensUrl("Update_1", R.id.btn_yes);
    }

    @Test
    public void update4DialogShowsSavedTextsAndGifOpensUrl() {
        assertDialogShowsSavedTextsAndControlOpensUrl("Update_4", R.id.gifImageView);
    }

    @Test
    public void update2And3OpenTheirScreensAndOtherModesNone() {
        save("Update_2");
        Videos_S activity = Robolectric.buildActivity(Videos_S.class).setup().get();
        // Update_2 makes Videos_S start TUBEA_UP instead of showing a dialog.
        assertEquals(TUBEA_UP.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The lowercase spelling is expected to lead to TUBEA_AAZZ as well.
        save("update_3");
        activity = Robolectric.buildActivity(Videos_S.class).setup().get();
        assertEquals(TUBEA_AAZZ.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        save("Update_5");
        activity = Robolectric.buildActivity(Videos_S.class).setup().get();
        // A mode outside Update_1 to Update_4 starts no screen and shows no dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tubeaUpShowsSavedTextsAndUpdateOpensUrl() {
        save("Update_2");
        TUBEA_UP activity = Robolectric.buildActivity(TUBEA_UP.class).setup().get();
        assertShowsSavedTexts(activity.getWindow().getDecorView());
        assertClickOpensUpdateUrl(activity, activity.findViewById(R.id.update));
    }

    @Test
    public void tubeaAazzShowsSavedTextsAndItsLayoutOpensUrl() {
        save("Update_3");
        TUBEA_AAZZ activity = Robolectric.buildActivity(TUBEA_AAZZ.class).setup().get();
        assertShowsSavedTexts(activity.getWindow().getDecorView());
        assertClickOpensUpdateUrl(activity, activity.findViewById(R.id.fguhdi));
    }

    @Test
    public void withNoAppForTheLinkUpdateScreensOfferTheChooserAndStay() {
        save("Update_2");
        // With checkActivities on, starting an intent that no activity resolves fails as it would
        // on a device. Only a chooser activity is registered, so the link itself has no handler.
        shadowOf(app).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "Chooser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);

        Activity up = Robolectric.buildActivity(TUBEA_UP.class).setup().get();
        Activity aazz = Robolectric.buildActivity(TUBEA_AAZZ.class).setup().get();
        // Each screen is expected to fall back to a chooser that carries the view intent as
        // EXTRA_INTENT, and to stay open.
        for (View control : new View[]{up.findViewById(R.id.update), aazz.findViewById(R.id.btn_yes)}) {
            control.performClick();
            // The control's context is its activity, so one loop can check both screens.
            Activity activity = (Activity) control.getContext();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, next.getAction());
            assertEquals(URL, next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void goOpensVideAAndBackFinishesVideosS() {
        // An empty mode shows no prompt, leaving Videos_S itself on screen with its Go view.
        save("");
        Videos_S activity = Robolectric.buildActivity(Videos_S.class).setup().get();
        activity.findViewById(R.id.Go).performClick();
        Intent go = shadowOf(activity).getNextStartedActivity();
        assertEquals(Vide_A.class.getName(), go.getComponent().getClassName());
        // Vide_A must not finish itself when it is opened with that intent.
        assertFalse(Robolectric.buildActivity(Vide_A.class, go).setup().get().isFinishing());

        // isRunning is static and is set here so the test can see onBackPressed clear it as well
        // as finish the screen.
        Videos_S.isRunning = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(Videos_S.isRunning);
    }
}
