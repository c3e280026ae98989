/*
 * Keeps the seven ad and update settings in a private SharedPreferences file named after the
 * app_name string, and turns an AdRequest into a Downloader run. loadSettings and saveSettings use
 * the same seven AdsKeys keys, so whatever one writes the other reads back. requestAds picks the
 * endpoint from the request type and lets the Downloader deliver the reply to the request's own
 * callback.
 */
package com.video.Json;

import android.content.Context;
import android.content.SharedPreferences;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

public class SettingsStore {

    private SharedPreferences defaultPrefs;
    private Context context;
    private SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.context = context;
        // Both fields open the same file, because name and mode match. All reads and writes below
        // go through prefs.
        defaultPrefs = context.getSharedPreferences(AppUtils.getString(context, R.string.app_name), Context.MODE_PRIVATE);
        prefs = context.getSharedPreferences(AppUtils.getString(context, R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * A key that was never saved reads as null, so before the first successful fetch every setting
     * is null.
     */
    public AppSettings loadSettings() {
        return new AppSettings()
                .setAdsCompany(prefs.getString(AppConstants.AdsKeys.adsCompanyKey, null))
                .setVersionCode(prefs.getString(AppConstants.AdsKeys.versionCodeKey, null))
                .setUpdateHeadline(prefs.getString(AppConstants.AdsKeys.headlineKey, null))
                .setUpdateSize(prefs.getString(AppConstants.AdsKeys.sizeKey, null))
                .setUpdateDescription(prefs.getString(AppConstants.AdsKeys.descriptionKey, null))
                .setUpdateUrl(prefs.getString(AppConstants.AdsKeys.urlKey, null))
                .setOneSignalId(prefs.getString(AppConstants.AdsKeys.oneSignalIdKey, null));


    }

    /**
     * Every one of the seven keys is rewritten, so a null getter value is stored as null and then
     * reads back as null.
     */
    public void saveSettings(AppSettings settings) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AppConstants.AdsKeys.adsCompanyKey, settings.getAdsCompany());
        editor.putString(AppConstants.AdsKeys.versionCodeKey, settings.getVersionCode());
        editor.putString(AppConstants.AdsKeys.headlineKey, settings.getUpdateHeadline());
        editor.putString(AppConstants.AdsKeys.sizeKey, settings.getUpdateSize());
        editor.putString(AppConstants.AdsKeys.descriptionKey, settings.getUpdateDescription());
        editor.putString(AppConstants.AdsKeys.urlKey, settings.getUpdateUrl());
        editor.putString(AppConstants.AdsKeys.oneSignalIdKey, settings.getOneSignalId());

        // commit() writes synchronously, so a loadSettings call made right after it sees the new
        // values.
        editor.commit();
    }

    public void requestAds(AdRequest request) {
        String method = AppConstants.HttpMethod.POST.name();
        AppConstants.RequestType type = null;
        String url = null, progressTitle = null;

       // Only ADID gets an endpoint and a title. Any other type leaves url and type null, so
       // Downloader takes its request-task path with a null url.
       if (request.getType() == AppConstants.RequestType.ADID) {
            type = AppConstants.RequestType.ADID;
            url = AppConstants.Urls.jsonUrl;
            progressTitle = AppUtils.getString(context, R.string.loading);
        }

        // The JSON body travels in the builder's fileName and the method name "POST" in folder.
        // The request task passes them on as FileDownloader.download(url, fileName, folder).
        new Downloader.DownloadBuilder()
                .setContext(context)
                .setTitle(progressTitle)
                .setUrl(url)
                .setFolder(method)
                .setFileName(request.getBody())

                .setCallback(request.getCallback())
                .setSilent(request.isSilent())
                .setNoConnectionListener(request.getNoConnectionListener())
                .setProgressListener(request.getProgressListener())
                .setId(request.getId())
                .setType(type)
                .build();
    }


}
