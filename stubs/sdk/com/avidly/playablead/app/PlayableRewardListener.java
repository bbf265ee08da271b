// Stand-in for the Playable ad SDK's listener.
package com.avidly.playablead.app;

public interface PlayableRewardListener {
    void onAdLoaded();

    void onAdLoadFailed();

    void onAdClicked();

    void onAdClosed();

    void onAdDisplayed();

    void onAdReward();

    void onAdNoReward(String reason);
}
