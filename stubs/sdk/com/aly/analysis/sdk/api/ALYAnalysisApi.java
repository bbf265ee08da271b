// Stand-in for the core analysis SDK (an outside analytics service): keeps what it is given, and each event in a list that a test can read.
package com.aly.analysis.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ALYAnalysisApi {
    public static final List<String> events = new ArrayList<>();
    public static String channelId;
    public static String initParam;
    public static boolean privacyAccessDisabled;
    private static String productId;
    private static String customerId;
    private static String userId;

    public static void init(Context context, String productId, String channelId, String initParam) {
        ALYAnalysisApi.productId = productId;
        ALYAnalysisApi.channelId = channelId;
        ALYAnalysisApi.initParam = initParam;
        userId = UUID.randomUUID().toString();
    }

    public static void setCustomerId(String customerId) {
        ALYAnalysisApi.customerId = customerId;
    }

    public static String getCustomerId() {
        return customerId;
    }

    /**
     * Made once per install and kept in the app's SharedPreferences.
     */
    public static String getOpenId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("aly_analysis", Context.MODE_PRIVATE);
        if (!sp.contains("open_id")) {
            sp.edit().putString("open_id", UUID.randomUUID().toString()).apply();
        }
        return sp.getString("open_id", null);
    }

    public static String getProductId() {
        return productId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void disableAccessPrivacyInformation() {
        privacyAccessDisabled = true;
    }

    public static void log(String eventId, Map<String, String> params) {
        events.add(eventId + " " + params);
    }

    public static void log(String eventId, String label) {
        events.add(eventId + " " + label);
    }

    public static void count(String eventId) {
        events.add(eventId);
    }
}
