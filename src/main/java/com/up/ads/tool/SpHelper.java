/*
 * Keeps booleans in one private preferences file, and a key that was never written reads as false.
 * apply updates memory at once and the disk later, so a read made right after putBoolean already
 * sees the new value.
 */
package com.up.ads.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static final String SP_NAME = "up_ads_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
