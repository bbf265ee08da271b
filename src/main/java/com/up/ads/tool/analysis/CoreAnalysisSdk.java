/*
 * Forwards each call one to one, on the caller's thread, to the same-named ALYAnalysisApi method
 * and returns its result unchanged, so null results and call order follow the core SDK. Unlike
 * OuterAnalysisSdk, getProductId takes no Context, and there are event methods: one with a
 * parameter map, one with a label, and a bare count.
 */
package com.up.ads.tool.analysis;

import android.content.Context;

import com.aly.analysis.sdk.api.ALYAnalysisApi;

import java.util.Map;

/**
 * Forwards to the core analysis SDK, which the library is built with.
 */
public class CoreAnalysisSdk {
    /**
     * initParam is a fourth argument that the outer SDK's init lacks; UpAnalysisTest expects it to
     * carry AnalysisConfig.INIT_PARAM.
     */
    public static void init(Context context, String productId, String channelId, String initParam) {
        ALYAnalysisApi.init(context, productId, channelId, initParam);
    }

    public static void setCustomerId(String customerId) {
        ALYAnalysisApi.setCustomerId(customerId);
    }

    public static String getCustomerId() {
        return ALYAnalysisApi.getCustomerId();
    }

    public static String getOpenId(Context context) {
        return ALYAnalysisApi.getOpenId(context);
    }

    public static String getProductId() {
        return ALYAnalysisApi.getProductId();
    }

    public static String getUserId() {
        return ALYAnalysisApi.getUserId();
    }

    public static void disableAccessPrivacyInformation() {
        ALYAnalysisApi.disableAccessPrivacyInformation();
    }

    public static void log(String eventId, Map<String, String> params) {
        ALYAnalysisApi.log(eventId, params);
    }

    public static void log(String eventId, String label) {
        ALYAnalysisApi.log(eventId, label);
    }

    public static void count(String eventId) {
        ALYAnalysisApi.count(eventId);
    }
}
