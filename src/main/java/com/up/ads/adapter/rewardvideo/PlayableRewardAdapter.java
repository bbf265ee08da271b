/*
 * Adapts a playable reward ad from the com.avidly SDK to the reward-video adapter contract. load
 * checks affInfo, queues its work with Helper.addToSingleThread, then initialises the SDK and
 * starts the ad load. The shared listener later sends load results to the stored LoadCallback and
 * display events to adListener. Load timing comes from markStart before the request and
 * markLoadCompleted on success, and isReady and show both depend on rewardAd, which only
 * loadRewardAd creates and destroy clears.
 */
package com.up.ads.adapter.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.avidly.playablead.app.AvidlyPlayableRecommendedAd;
import com.avidly.playablead.app.AvidlyPlayableRecommendedRewardAd;
import com.avidly.playablead.app.PlayableRewardListener;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.Helper;
import com.up.ads.tool.LogUtil;

public class PlayableRewardAdapter extends RewardVideoBaseAdapter {
    /**
     * Created on the first load and reused by later loads; it is null before any load and after
     * destroy, which makes isReady false.
     */
    private AvidlyPlayableRecommendedRewardAd rewardAd;
    private LoadCallback loadCallback;


    public static PlayableRewardAdapter create(Context context) {
        return new PlayableRewardAdapter();
    }


    @Override
    public String getType() {
        return AdPlatform.PLAYABLEADS_INNER.getPlatformName();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        // Both early returns leave the callback untouched, so a caller with a missing or
        // misconfigured affInfo gets neither onLoaded nor onError.
        if (affInfo == null) {
            LogUtil.log("PlayableInnerAdsRewardAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appKey)) {
            LogUtil.log("PlayableInnerAdsRewardAdapter 配置有错，请检查配置参数");
            return;
        }
        // Stored before the task is queued, because the catch block and every listener callback
        // read this field rather than the argument.
        this.loadCallback = loadCallback;

        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from the SDK calls inside the task becomes an onError on the
                // callback, so an exception here does not end the load silently.
                try {
                    PlayableRewardAdapter.super.markStart();
                    loadRewardAd();
                } catch (Throwable t) { // 确保所有异常都被捕获
                    if (PlayableRewardAdapter.this.loadCallback != null) {
                        PlayableRewardAdapter.this.loadCallback.onError(affInfo.getAdKey(), "PlayableInnerAdsRewardAdapter failed with throwable: " + t.getMessage());
                    }
                }
            }
        });
    }


    private void loadRewardAd() {
        // init runs on every load, before the ad object is checked. The listener is set again each
        // time, so the reused object keeps reporting to this adapter.
        AvidlyPlayableRecommendedAd.init(UPAdsSdk.getContext(), affInfo.appKey, UPAdsSdk.sIsIpForeign);
        if (rewardAd == null) {
            rewardAd = AvidlyPlayableRecommendedAd.newRdAd();
        }

        rewardAd.setAdListener(listener);
        rewardAd.load();
    }


    @Override
    public boolean isReady() {
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void show() {
        try {
            // show does nothing when no ad is ready, and any Throwable from the SDK's show is
            // caught here, so callers get no error signal from this method.
            if (isReady()) {
                rewardAd.show();
            }
        } catch (Throwable t) {

        }
    }


    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd = null;
        }
    }


    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }


    PlayableRewardListener listener = new PlayableRewardListener() {

        @Override
        public void onAdLoaded() {
            // Runs before onLoaded, so loadDuration is already set when the callback fires.
            PlayableRewardAdapter.super.markLoadCompleted();
            if (loadCallback != null) {
                loadCallback.onLoaded(affInfo.getAdKey());
            }
        }

        @Override
        public void onAdLoadFailed() {
            if (loadCallback != null) {
                loadCallback.onError(affInfo.getAdKey(), "PlayableInnerAdsRewardAdapter failed ");
            }
        }

        @Override
        public void onAdClicked() {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onAdDisplayed() {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }

        @Override
        public void onAdReward() {
            if (adListener != null) {
                adListener.onAdRewarded();
            }
        }

        @Override
        public void onAdNoReward(String reason) {

        }
    };

}
