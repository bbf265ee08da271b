// Stand-in for the Tapjoy SDK (an outside ad service): connects for a non-empty key, serves the placements in its inventory.
package com.tapjoy;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class Tapjoy {
    /**
     * Placement names that have an ad, filled as the network's dashboard would.
     */
    public static final Set<String> inventory = new HashSet<>();
    public static String userConsent;
    public static boolean gdpr;
    private static boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static void subjectToGDPR(boolean subject) {
        gdpr = subject;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        connected = !TextUtils.isEmpty(sdkKey);
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }
}
