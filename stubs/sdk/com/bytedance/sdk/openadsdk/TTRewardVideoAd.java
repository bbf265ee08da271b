// Stand-in for Toutiao's reward video ad: it plays once, reward verified.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private RewardAdInteractionListener listener;
    private boolean used;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and every callback fires at once in this stub, unlike the real SDK,
     * which plays a video first.
     */
    public void showRewardVideoAd(Activity activity) {
        if (!used) {
            used = true;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward");
            listener.onAdClose();
        }
    }
}
