// Stand-in for the Vungle SDK (an outside ad service): needs a network to init, then serves only the placements given to its init that its inventory holds.
package com.vungle.warren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Vungle {
    /**
     * Placement ids that have an ad, filled as the network's dashboard would.
     */
    public static final Set<String> inventory = new HashSet<>();
    /**
     * The placements given to init.
     */
    public static final List<String> placements = new ArrayList<>();
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Collection<String> placements, String appId, Context context, InitCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.onError(new IllegalStateException("No network to init app " + appId));
            return;
        }
        Vungle.placements.addAll(placements);
        initialized = true;
        callback.onSuccess();
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (placements.contains(placementId) && inventory.contains(placementId)) {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        } else {
            callback.onError(placementId, new IllegalStateException("No ad for placement " + placementId));
        }
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * The config is ignored in this stub, while Vungle applies its settings to the ad it plays.
     */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (loaded.remove(placementId)) {
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        }
    }
}
