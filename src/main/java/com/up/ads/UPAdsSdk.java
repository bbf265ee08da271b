/*
 * Static holder for the library context and one flag. init keeps the application context, so no
 * Activity is held in a static field, and getContext gives null until init has run.
 */
package com.up.ads;

import android.content.Context;

public class UPAdsSdk {
    /**
     * Set by the app when the device's IP is outside the home market.
     */
    public static boolean sIsIpForeign = false;
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
