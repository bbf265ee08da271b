/*
 * Loads and shows a Toutiao reward video on a given Activity. create rejects any context that is
 * not an Activity. load configures the TTAdManager with appId and the package name, builds an
 * AdSlot from codeId and requests a reward video. The loaded ad object is kept and its interaction
 * events go to adListener, but success reaches LoadCallback only once the video is cached, which
 * videoCached tracks. show plays the ad on the stored Activity and clears videoCached, so one load
 * is shown once.
 */
package com.up.ads.adapter.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.LogUtil;

public class ToutiaoRewardVideoAdapter extends RewardVideoBaseAdapter {
    private TTRewardVideoAd rewardVideoAd;
    private Activity activity;
    /**
     * Set to false at the start of each load and after show, and to true only in
     * onRewardVideoCached; isReady requires it.
     */
    private boolean videoCached = false;
    private LoadCallback loadCallback;

    /**
     * Returns null instead of an adapter when the context is not an Activity, because the ad
     * manager, the ad native and showRewardVideoAd all use the stored Activity.
     */
    public static ToutiaoRewardVideoAdapter create(Context context) {
        if (!(context instanceof Activity)) {
            LogUtil.logError("TTRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }
        return new ToutiaoRewardVideoAdapter(context);
    }


    private ToutiaoRewardVideoAdapter(Context context) {
        this.activity = (Activity) context;
    }

    @Override
    public String getType() {
        return AdPlatform.TOUTIAO.getPlatformName();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (affInfo == null) {
            LogUtil.log("TTInterstitialAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.codeId)) {
            LogUtil.log("TTInterstitialAdapter 配置有错，请检查配置参数");
            return;
        }

        this.loadCallback = loadCallback;

        TTAdManager adManager = TTAdManagerFactory.getInstance(activity);
        adManager.setAppId(affInfo.appId);
        adManager.setName(activity.getPackageName());
        TTAdNative adNative = adManager.createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(affInfo.codeId) //广告位Id
                .setImageAcceptedSize(1080, 1920) //1080x1920
                .setUserID("") //用户ID
                .build();

        // Reset before the request so a ready state from an earlier load is not reported while the
        // new one is in flight, even though rewardVideoAd may still hold the old ad.
        videoCached = false;
        super.markStart();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (ToutiaoRewardVideoAdapter.this.loadCallback != null) {
                    ToutiaoRewardVideoAdapter.this.loadCallback.onError(affInfo.getAdKey(), "TTRewardVideoAdapter failed with message: " + message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad object is stored as soon as it loads, but isReady stays false until
                // onRewardVideoCached, so show cannot run on an uncached video.
                rewardVideoAd = ad;

                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                });
            }


            @Override
            public void onRewardVideoCached() {
                // Success is reported here, after caching, with the load time measured from the
                // markStart in load.
                videoCached = true;
                ToutiaoRewardVideoAdapter.super.markLoadCompleted();
                if (ToutiaoRewardVideoAdapter.this.loadCallback != null) {
                    ToutiaoRewardVideoAdapter.this.loadCallback.onLoaded(affInfo.getAdKey());
                }
            }
        });
    }


    @Override
    public boolean isReady() {
        // Also false when the Activity is finishing, because the video is shown on that Activity.
        return rewardVideoAd != null && videoCached && activity != null && !activity.isFinishing();
    }

    @Override
    public void show() {
        if (isReady()) {
            rewardVideoAd.showRewardVideoAd(activity);
            // Cleared after showing so isReady stays false until the next load caches a new video.
            videoCached = false;
        }
    }


    @Override
    public void destroy() {

    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }
}
