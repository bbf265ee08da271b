// Stand-in for Toutiao's ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * Ignores the app id, unlike Toutiao's manager, which keeps it.
     */
    public TTAdManager setAppId(String appId) {
        return this;
    }

    public TTAdManager setName(String name) {
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
