// Stand-in for Toutiao's ad SDK entry (an outside ad service): one shared manager; serves the code ids in its inventory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class TTAdManagerFactory {
    /**
     * Code ids that have an ad, filled as the network's dashboard would.
     */
    public static final Set<String> inventory = new HashSet<>();
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getInstance(Context context) {
        return MANAGER;
    }
}
