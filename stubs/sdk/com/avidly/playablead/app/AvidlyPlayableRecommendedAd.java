// Stand-in for the Playable ad SDK's entry (an outside ad service): it serves the app keys in its inventory.
package com.avidly.playablead.app;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class AvidlyPlayableRecommendedAd {
    /**
     * App keys that have an ad, filled as the network's dashboard would.
     */
    public static final Set<String> inventory = new HashSet<>();
    static String appKey;

    public static void init(Context context, String appKey, boolean isIpForeign) {
        AvidlyPlayableRecommendedAd.appKey = appKey;
    }

    public static AvidlyPlayableRecommendedRewardAd newRdAd() {
        return new AvidlyPlayableRecommendedRewardAd();
    }
}
