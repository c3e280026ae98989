/*
 * Application subclass that installs MultiDex, keeps a static reference to itself for getInstance,
 * and holds process-wide state. That state is a cached Vide_A.VideoData, two Handlers and an
 * intent aimed at Video_M.
 */
package com.video.Json;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.video.Main_Data.Vide_A;
import com.video.Main_Data.Video_M;

/*
 *
 *  Application wide object graph
 *
 */
public class Videos_H extends Application {

    // class tag
    public static final String TAG = Videos_H.class.getSimpleName();

    // a single instance of application object
    private static Videos_H instance;

    // global object used for caching top level data
    private Vide_A.VideoData videoData;

    private UpdateInfo info;

    private UpdateInfoProvider provider;



    // intent that opens the main activity
    private Intent mainIntent;

    // handlers bound to the main thread
    Handler workerHandler, uiHandler;


    // returns the instance of this application object
    public static synchronized Videos_H getInstance() {
        // Returns null until onCreate has run, because instance is only assigned there.
        return instance;
    }

    public Intent getMainIntent() {
        return mainIntent;
    }


    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in the secondary dex files load on
        // devices below API 21, which lack built-in multidex support.
        MultiDex.install(this);
    }


    // returns the cached videoData
    public Vide_A.VideoData getVideoData() {
        // Holds whatever setVideoData last stored, or null if it was never called. The value lasts
        // only as long as the process.
        return videoData;
    }

    // sets the videoData to application object
    public void setVideoData(Vide_A.VideoData videoData) {
        this.videoData = videoData;
    }

    // called before any activity or service launch
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first in onCreate, so getInstance works for any code that runs after this
        // point.
        instance = this;

        provider = new UpdateInfoProvider(this);
        info = provider.getInfo();

        // initializing handler objects
        workerHandler = new Handler();
        uiHandler = new Handler();

        // defining the main activity class
        mainIntent = new Intent(getApplicationContext(), Video_M.class);

    }
}
