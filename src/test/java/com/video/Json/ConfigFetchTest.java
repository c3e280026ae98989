/*
 * Robolectric tests of the config fetch. Each test writes a JSON data file, serves it through
 * ConfigServer, points AppConstants.Urls.jsonUrl at it and starts Videos_U. The tests then check
 * what SettingsStore saved, which test keys were set, which screen starts, and what toast or log
 * appears on failures. The last test round-trips a parsed ApiResponse through a Parcel.
 */
package com.video.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

/**
 * Videos_U fetching its config from the config server stand-in, which answers 202 only for a body
 * {"functionality":"ad_id","article_id":X} whose X is in its data file.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    /**
     * The five permissions Videos_U asks for, in the order AppStartTest expects; granting all of
     * them lets the fetch go ahead.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    private final Application app = RuntimeEnvironment.getApplication();
    private Path data;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh temp file per test keeps the data files apart, and stopServer deletes it.
        data = Files.createTempFile("config", ".json");
        server = ConfigServer.start(data);
        // The URL is rebuilt in every setup from the port the new server actually bound, since the
        // field is static and outlives each test.
        AppConstants.Urls.jsonUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/Json.php";
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        Files.delete(data);
    }

    /**
     * Builds one data entry whose fields are their own names tagged with the suffix. For example,
     * tag "2" gives Version_Code "Version_Code-2" and Ads_Company "Update_2", so each saved value
     * shows which field it was copied from.
     */
    private static JsonObject entry(String live, String tag) {
        JsonObject entry = new JsonObject();
        for (String name : new String[]{"id", "App_Name", "Version_Code", "Version_Update_Headline", "Version_Update_Size",
                "Version_Update_Description", "Version_Update_Url", "ONESIGNAL_ID"}) {
            entry.addProperty(name, name + "-" + tag);
        }
        entry.addProperty("Live", live);
        entry.addProperty("Ads_Company", "Update_" + tag);
        return entry;
    }

    /**
     * The file maps one article id to one entry tagged "2". Using the app's package name makes the
     * entry match the app's own request, while any other id leaves it unmatched.
     */
    private void writeData(String articleId, String live) throws Exception {
        JsonObject file = new JsonObject();
        file.add(articleId, entry(live, "2"));
        Files.writeString(data, file.toString());
    }

    /** Videos_U with every permission held: it fetches after its 25 s delay. */
    private void startEntryScreenWithPermissions() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(Videos_U.class).setup();
        // idleFor moves the main looper's clock past the 25 s delay, so the request starts without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
    }

    @Test
    public void liveReplySavesFirstEntrySetsTestKeysAndOpensVideosS() throws Exception {
        // A null ads company before the run shows that nothing was saved yet, so the values
        // checked below come from this fetch.
        assertNull(new SettingsStore(app).loadSettings().getAdsCompany());
        writeData(app.getPackageName(), "true");
        startEntryScreenWithPermissions();

        assertEquals(Videos_S.class.getName(), Await.startedScreen().getComponent().getClassName());
        AppSettings saved = new SettingsStore(app).loadSettings();
        assertEquals("Update_2", saved.getAdsCompany());
        assertEquals("Version_Code-2", saved.getVersionCode());
        assertEquals("Version_Update_Headline-2", saved.getUpdateHeadline());
        assertEquals("Version_Update_Size-2", saved.getUpdateSize());
        assertEquals("Version_Update_Description-2", saved.getUpdateDescription());
        assertEquals("Version_Update_Url-2", saved.getUpdateUrl());
        assertEquals("ONESIGNAL_ID-2", saved.getOneSignalId());
        // The test keys are read back from the same two fields, Ads_Company and Version_Code.
        assertEquals("Update_2", AppConstants.testKey);
        assertEquals("Version_Code-2", AppConstants.testKeyAlt);
    }

    @Test
    public void notLiveReplyAfterPermissionsGrantedSavesEmptyFieldsAndOpensVideosS() throws Exception {
        writeData(app.getPackageName(), "false");
        Videos_U activity = Robolectric.buildActivity(Videos_U.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // new int[5] holds 0, PERMISSION_GRANTED, for every permission. Here the fetch is expected
        // to start from this callback without the 25 s idle.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[PERMISSIONS.length]);

        assertEquals(Videos_S.class.getName(), Await.startedScreen().getComponent().getClassName());
        AppSettings saved = new SettingsStore(app).loadSettings();
        for (String value : new String[]{saved.getAdsCompany(), saved.getVersionCode(), saved.getUpdateHeadline(),
                saved.getUpdateSize(), saved.getUpdateDescription(), saved.getUpdateUrl(), saved.getOneSignalId()}) {
            // A Live of "false" still saves a record, but with every field set to an empty string
            // rather than left null.
            assertEquals("", value);
        }
    }

    @Test
    public void unknownArticleIdIsLoggedAndShownAndOpensNothing() throws Exception {
        writeData("some.other.app", "true");
        startEntryScreenWithPermissions();

        // Waits for something to be logged under the tag "error", which is how the unmatched reply
        // shows up.
        Await.until(() -> !ShadowLog.getLogsForTag("error").isEmpty());
        assertEquals("No entry for this request", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing is saved when the reply is unmatched.
        assertNull(new SettingsStore(app).loadSettings().getAdsCompany());
    }

    @Test
    public void belowApi23FetchesWithoutAskingForPermissions() throws Exception {
        writeData(app.getPackageName(), "true");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field changed by reflection, so the finally block must restore
        // it or later tests would run as API 22.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            Robolectric.buildActivity(Videos_U.class).setup();
            assertEquals(Videos_S.class.getName(), Await.startedScreen().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void unreachableServerShowsConnectionErrorToast() throws Exception {
        // Stopping the server first makes the request fail to connect. The app then shows the
        // connection_error string as a toast and starts no screen.
        server.stop(0);
        startEntryScreenWithPermissions();

        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void parsedReplyWithTwoEntriesComesBackEqualThroughParcel() {
        Gson gson = new Gson();
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "202");
        reply.addProperty("message", "two entries");
        reply.add("comment", gson.toJsonTree(new JsonObject[]{entry("true", "1"), entry("false", "4")}));
        // Gson fills ApiResponse from the tree, with comment becoming a list of two entries.
        ApiResponse original = gson.fromJson(reply, ApiResponse.class);

        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, because writing left it at the end.
        parcel.setDataPosition(0);
        ApiResponse copy = ApiResponse.CREATOR.createFromParcel(parcel);
        // Comparing Gson output checks every field without relying on an equals method in
        // ApiResponse.
        assertEquals(gson.toJson(original), gson.toJson(copy));
        assertEquals(2, copy.getComments().size());
    }
}
