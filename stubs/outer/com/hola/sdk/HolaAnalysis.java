// Stand-in for the outer analysis SDK that an app may add (an outside analytics service): keeps what it is given.
package com.hola.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HolaAnalysis {
    private static String productId;
    public static String channelId;
    private static String customerId;
    private static String userId;
    public static boolean privacyAccessDisabled;

    public static void init(Context context, String productId, String channelId) {
        HolaAnalysis.productId = productId;
        HolaAnalysis.channelId = channelId;
        userId = UUID.randomUUID().toString();
    }

    public static void setCustomerId(String customerId) {
        HolaAnalysis.customerId = customerId;
    }

    public static String getCustomerId() {
        return customerId;
    }

    /**
     * Made once per install and kept in the app's SharedPreferences.
     */
    public static String getOpenId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("hola_analysis", Context.MODE_PRIVATE);
        if (!sp.contains("open_id")) {
            sp.edit().putString("open_id", UUID.randomUUID().toString()).apply();
        }
        return sp.getString("open_id", null);
    }

    public static String getProductId(Context context) {
        return productId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void disableAccessPrivacyInformation() {
        privacyAccessDisabled = true;
    }
}
