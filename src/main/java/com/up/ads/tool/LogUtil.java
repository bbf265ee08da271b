/*
 * Writes info, debug and error lines to the Android log, all under the single tag UPAds, which the
 * tests filter on.
 */
package com.up.ads.tool;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "UPAds";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
