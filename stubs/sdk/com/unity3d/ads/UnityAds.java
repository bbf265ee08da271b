// Stand-in for the Unity Ads SDK (an outside ad service): the first initialize keeps its listener and readies the placements in its inventory.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum PlacementState {READY, NOT_AVAILABLE}

    public enum UnityAdsError {NOT_INITIALIZED, SHOW_ERROR}

    /**
     * Placement ids that have an ad, filled as the network's dashboard would.
     */
    public static final Set<String> inventory = new HashSet<>();
    public static String gameId;
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsExtendedListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener) {
        if (UnityAds.listener != null) {
            return;
        }
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        for (String placementId : inventory) {
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
