/*
 * Static helpers that each wrap one Android call: reading a string resource, checking
 * connectivity, showing a toast and writing a debug log. None of them keep state.
 */
package com.video.Json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class AppUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * True when an active network exists and is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // With no connection at all the active network is null, which is why the null test comes
        // before isConnected.
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
