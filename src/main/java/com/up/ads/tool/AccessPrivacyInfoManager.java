/*
 * Reads and writes one boolean through SpHelper under a fixed key. The tests set it before a load
 * so that Tapjoy, Unity and VK pass consent on to their SDKs.
 */
package com.up.ads.tool;

import android.content.Context;

/**
 * The user's consent to the use of private information, kept until changed. Not accepted by default.
 */
public class AccessPrivacyInfoManager {
    private static final String KEY_PRIVACY_ACCEPTED = "key_privacy_accepted";

    public static boolean isPrivacyInfoAccepted(Context context) {
        return SpHelper.getBoolean(context, KEY_PRIVACY_ACCEPTED);
    }

    public static void setPrivacyInfoAccepted(Context context, boolean accepted) {
        SpHelper.putBoolean(context, KEY_PRIVACY_ACCEPTED, accepted);
    }
}
