// Stand-in for Toutiao's ad loader: a code id in the inventory gives one ad, then its video cached.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TTAdManagerFactory.inventory.contains(adSlot.codeId)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        } else {
            listener.onError(20001, "No ad for code id " + adSlot.codeId);
        }
    }
}
