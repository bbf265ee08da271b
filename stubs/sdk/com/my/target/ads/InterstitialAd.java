// Stand-in for myTarget's interstitial ad (an outside ad service): serves the int slot ids in its inventory.
package com.my.target.ads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }

    /**
     * Slot ids that have an ad, filled as the network's dashboard would.
     */
    public static final Set<Integer> inventory = new HashSet<>();
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = inventory.contains(slotId);
        if (ready) {
            listener.onLoad(this);
        } else {
            listener.onNoAd("No ad for slot " + slotId, this);
        }
    }

    public void show() {
        if (ready) {
            ready = false;
            listener.onDisplay(this);
            listener.onVideoCompleted(this);
            listener.onDismiss(this);
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
