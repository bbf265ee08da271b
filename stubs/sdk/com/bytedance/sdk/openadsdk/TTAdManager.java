// Stand-in for Toutiao's ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    String appId;
    String name;

    public TTAdManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TTAdManager setName(String name) {
        this.name = name;
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
