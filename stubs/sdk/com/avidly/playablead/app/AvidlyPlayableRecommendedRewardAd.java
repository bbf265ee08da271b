// Stand-in for the Playable ad SDK's reward ad: a load for an app key in the inventory makes one ad ready.
package com.avidly.playablead.app;

public class AvidlyPlayableRecommendedRewardAd {
    private PlayableRewardListener listener;
    private boolean ready;

    public void setAdListener(PlayableRewardListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = AvidlyPlayableRecommendedAd.inventory.contains(AvidlyPlayableRecommendedAd.appKey);
        if (ready) {
            listener.onAdLoaded();
        } else {
            listener.onAdLoadFailed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            listener.onAdDisplayed();
            listener.onAdReward();
            listener.onAdClosed();
        }
    }
}
