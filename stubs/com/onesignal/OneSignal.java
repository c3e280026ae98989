/*
 * Stand-in for the push-notification service's client (not the real SDK): each call only logs
 * what it was given, so that the screens calling it run. No notification is sent or received.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static final String TAG = "OneSignal";

    /**
     * The SDK's enum also has FATAL, ERROR, WARN, INFO and DEBUG between these.
     */
    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
        Log.i(TAG, "setLogLevel " + logLevel + ", " + visualLevel);
    }

    public static void initWithContext(Context context) {
        Log.i(TAG, "initWithContext " + context.getPackageName());
    }

    public static void setAppId(String appId) {
        Log.i(TAG, "setAppId " + appId);
    }

    public static void d1(boolean value) {
        Log.i(TAG, "d1 " + value);
    }
}
