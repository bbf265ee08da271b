/*
 * Bridges Unity Ads reward videos to the adapter contract using process-wide state. The SDK is
 * initialised once per process with one listener, and readiness and showing go through static
 * UnityAds calls keyed by placementId. load either reports an already ready placement at once or,
 * on the first call only, starts initialisation; in every other case it requests nothing and
 * relies on the SDK listener. Display events go to a static sharedAdListener, which setAdListener
 * replaces and destroy clears for every instance.
 */
package com.up.ads.adapter.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.LogUtil;

public class UnityRewardVideoAdapter extends RewardVideoBaseAdapter {
    /**
     * Static, so only the first load in the process calls UnityAds.initialize. It is set before
     * initialize is called, so a later load made during initialisation skips it.
     */
    private static boolean initialized = false;
    // Shared by all instances, since the Unity listener is registered only once
    private static BaseAdListener sharedAdListener;
    private Activity activity;
    private LoadCallback loadCallback;

    public static UnityRewardVideoAdapter create(Context context) {
        if (!(context instanceof Activity)) {
            LogUtil.logError("UnityRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }

        return new UnityRewardVideoAdapter(context);
    }


    private UnityRewardVideoAdapter(Context context) {
        this.activity = (Activity) context;
    }

    @Override
    public boolean supportsPreload() {
        return true;
    }

    @Override
    public String getType() {
        return AdPlatform.UNITY.getPlatformName();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (affInfo == null) {
            LogUtil.log("UnityRewardVideoAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.adId) || TextUtils.isEmpty(affInfo.placementId)) {
            LogUtil.log("UnityRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }


        this.loadCallback = loadCallback;

        // When the SDK is already initialised and the placement is ready, loadDuration is reset to
        // -1 instead of timed, and success is reported immediately.
        if (initialized && isReady()) {
            super.resetLoadDuration();
            if (this.loadCallback != null) {
                this.loadCallback.onLoaded(affInfo.getAdKey());
            }
            return;
        }

        // If the SDK is initialised but not ready, nothing happens. Ready and error events go to
        // the LoadCallback and affInfo of the instance that initialised, because its unityListener
        // is the one given to the SDK.
        if (!initialized) {
            super.markStart();
            MetaData privacyMetaData = new MetaData(activity);
            // Consent metadata is committed before initialize, and only on that first
            // initialisation.
            privacyMetaData.set("gdpr.consent", AccessPrivacyInfoManager.isPrivacyInfoAccepted(activity));
            privacyMetaData.commit();
            initialized = true;
            UnityAds.initialize(activity, affInfo.adId, unityListener);
        }

    }


    @Override
    public boolean isReady() {
        return UnityAds.isReady(affInfo.placementId);
    }

    @Override
    public void show() {
        if (isReady()) {
            UnityAds.show(activity, affInfo.placementId);
        }
    }


    @Override
    public void setAdListener(BaseAdListener adListener) {
        // Overrides the base setter to store the listener statically, so the last adapter to call
        // it receives the display events for every instance.
        UnityRewardVideoAdapter.sharedAdListener = adListener;
    }


    @Override
    public void destroy() {
        UnityRewardVideoAdapter.sharedAdListener = null;
    }


    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    IUnityAdsExtendedListener unityListener = new IUnityAdsExtendedListener() {

        @Override
        public void onUnityAdsReady(String placementId) {
            UnityRewardVideoAdapter.super.markLoadCompleted();
            if (loadCallback != null) {
                // The key is slotKey joined with the placementId the SDK reports, so a ready event
                // for any placement gives an onLoaded; for example, slotKey "s1" and placement
                // "video" give "s1_video".
                loadCallback.onLoaded(affInfo.slotKey + "_" + placementId);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            if (UnityRewardVideoAdapter.sharedAdListener != null) {
                UnityRewardVideoAdapter.sharedAdListener.onAdOpened();
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (UnityRewardVideoAdapter.sharedAdListener != null) {
                UnityRewardVideoAdapter.sharedAdListener.onAdClosed();
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

        }

        @Override
        public void onUnityAdsClick(String placementId) {
            if (UnityRewardVideoAdapter.sharedAdListener != null) {
                UnityRewardVideoAdapter.sharedAdListener.onAdClicked();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            if (loadCallback != null) {
                // Errors build the key from the configured placementId, since this callback
                // receives no placement.
                loadCallback.onError(affInfo.slotKey + "_" + affInfo.placementId, "UnityRewardVideoAdapter failed with code: " + error.toString());
            }
        }
    };
}
