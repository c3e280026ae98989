/*
 * Runs a start screen that checks connectivity and permissions, fetches the ad and update config,
 * stores it, and then opens Videos_S. onCreate loads the stored settings and calls checkInternet,
 * which either shows a blocking retry dialog or moves on to checkPermissions. From there the fetch
 * starts in one of three ways: at once below API 23, after the permission result, or after a 25
 * second delay when every permission is already held. The reply flows through SettingsStore and
 * Downloader back into the JsonCallback here. That callback saves either the received values or
 * empty strings, then moves on.
 */
package com.video.Json;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

public class Videos_U extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is shared by every instance. It is reloaded after
     * each live save.
     */
    private static AppSettings appSettings;
    /**
     * Holds the reply's VersionInfo entries as plain Objects, and is cleared before each fill.
     */
    private ArrayList<Object> ads = new ArrayList<>();
    /**
     * The delay before fetching when every permission is already granted: 25000 ms is 25 seconds.
     */
    private long timeoutMillis = 25000;
    private SettingsStore settingsStore;
    private Handler handler;
    private Runnable permissionRunnable;

    /**
     * Below API 23 the permissions are granted at install, so the fetch starts at once.
     */
    private void checkPermissions() {
        // On API 23 and up, permissions are checked at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the five is missing, all five are requested again.
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_DENIED || checkSelfPermission("android.permission.MODIFY_AUDIO_SETTINGS") == PackageManager.PERMISSION_DENIED || checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
                // The outcome arrives in onRequestPermissionsResult, which alone decides whether
                // to fetch.
                requestPermissions(new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.MODIFY_AUDIO_SETTINGS",
                        "android.permission.RECORD_AUDIO"
                }, AppConstants.PermissionRequest.code);
            } else {
                // The Handler is created on the main thread, so the runnable runs there. onDestroy
                // removes it if the screen closes first.
                handler = new Handler();
                permissionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The network is checked again when the delay ends. If it is gone, nothing
                        // is fetched and no retry is scheduled.
                        if (isNetworkConnected()) {
                            fetchAdConfig();
                        }
                    }
                };
                handler.postDelayed(permissionRunnable, timeoutMillis);
            }
        } else {
            fetchAdConfig();
        }
    }

    /**
     * Only checks that an active network exists, unlike checkInternet, which also requires
     * isConnected().
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo  activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }
    private void openNextScreen() {
        // finish() is not called, so this screen stays on the back stack behind Videos_S.
        startActivity(new Intent(this, Videos_S.class));

    }

    private void fetchAdConfig() {
        settingsStore.requestAds(
                new AdRequest(
                        AppConstants.RequestType.ADID,
                        buildAdRequestJson(),
                        new JsonCallback() {
                            @Override public void onSuccess(Object response) {
                                // A null response does nothing, and the screen stays as it is.
                                if (response != null) {
                                    ads.clear();
                                    ApiResponse adObjects = (ApiResponse) response;
                                    ads.addAll(adObjects.getComments());
                                    // Only the first entry is read, so the reply must hold at
                                    // least one entry. live must also be non-null for the equals
                                    // call below.
                                    VersionInfo versionInfo = (VersionInfo) ads.get(0);
                                    String live=versionInfo.getLive();
                                    String adsCompany = versionInfo.getAdsCompany();
                                    String versionCode = versionInfo.getVersionCode();
                                    String headline = versionInfo.getUpdateHeadline();
                                    String size = versionInfo.getUpdateSize();
                                    String description = versionInfo.getUpdateDescription();
                                    String url = versionInfo.getUpdateUrl();
                                    String oneSignalId = versionInfo.getOneSignalId();

                                    // An exact, case-sensitive match. Any other value stores empty
                                    // strings for all seven settings, which then read back as ""
                                    // rather than null.
                                    if(live.equals("true")) {
                                        settingsStore.saveSettings(new AppSettings()
                                                .setAdsCompany(adsCompany)
                                                .setVersionCode(versionCode)
                                                .setUpdateHeadline(headline)
                                                .setUpdateSize(size)
                                                .setUpdateDescription(description)
                                                .setUpdateUrl(url)
                                                .setOneSignalId(oneSignalId));
                                        // Reloaded right after the synchronous commit, so it holds
                                        // the values just saved. Its test keys then replace the
                                        // AppConstants defaults.
                                        appSettings = settingsStore.loadSettings();
                                        AppConstants.testKey = appSettings.getTestKey();
                                        AppConstants.testKeyAlt = appSettings.getTestKeyAlt();
                                    }else{
                                        settingsStore.saveSettings(new AppSettings()
                                                .setAdsCompany("")
                                                .setVersionCode("")
                                                .setUpdateHeadline("")
                                                .setUpdateSize("")
                                                .setUpdateDescription("")
                                                .setUpdateUrl("")
                                                .setOneSignalId(""));

                                    }
                                    // Reached for both live and not-live replies, so the app moves
                                    // on either way once a reply has been parsed.
                                    openNextScreen();


                                }
                            }
                            // Errors are logged and shown, and the screen stays open.
                            @Override public void onError(String message) {
                                // message is the server's text for a non-success code, and null
                                // when none was parsed.
                                Log.e("error",message);
                                AppUtils.showToast(Videos_U.this, message, Toast.LENGTH_LONG);
                            }
                        },
                        new NoConnectionListener() {
                            // Empty, so when offline neither the default toast nor any retry
                            // happens.
                            @Override public void onNoConnection() {
                            }
                        }
                )
        );
    }

    public void hideSystemUi()
    {
        // From API 12 to 18 only the navigation bar is hidden, and it returns on the next touch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Immersive sticky keeps the bar hidden, showing it only briefly after a swipe from
            // the screen edge.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public String buildAdRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // On a new key, accumulate acts like put, giving
            // {"functionality":"ad_id","article_id":"<package name>"}.
            jsonObject.accumulate("functionality", "ad_id");
            jsonObject.accumulate("article_id", getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        AppUtils.log("JSON", json);
        return json;
    }

    /**
     * Always returns false. Callers rely on its side effect: either the dialog or
     * checkPermissions.
     */
    public Boolean checkInternet() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Internet Connection Failed");
            builder.setCancelable(false);
            builder.setMessage("Please Check Your Internet connection ");
            // Retry calls checkInternet again, so the dialog keeps coming back until a network is
            // connected.
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    checkInternet();
                }
            });
            builder.show();
        } else {
            checkPermissions();
        }
        return false;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vide_f);

        settingsStore = new SettingsStore(this);
        // Loaded before any fetch, so values stored on an earlier run are available at once.
        appSettings = settingsStore.loadSettings();


        checkInternet();
        // checkInternet does not wait for its dialog or permission request, so this runs straight
        // after it.
        hideSystemUi();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the pending runnable stops a delayed fetch, and the Videos_S launch it
            // leads to, once this screen is destroyed.
            handler.removeCallbacks(permissionRunnable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.PermissionRequest.code) {
            // Only the two storage permissions decide the outcome, so camera and audio may be
            // refused and the fetch still starts. A storage refusal shows a toast and offers no
            // retry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)) {
                AppUtils.showToast(this, AppUtils.getString(this, R.string.external_storage_permission), Toast.LENGTH_SHORT);
            } else {
                fetchAdConfig();
            }
        }
    }
}
