/*
 * Shows a myTarget InterstitialAd as a reward video. load parses adId as the numeric slot, sets
 * user consent, replaces any previous ad object with a new one bound to the shared listener, and
 * starts loading. The listener tracks readiness in loaded, sends load results to LoadCallback, and
 * sends click, display and dismiss events to adListener.
 */
package com.up.ads.adapter.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.MyTargetPrivacy;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.LogUtil;

public class VkRewardVideoAdapter extends RewardVideoBaseAdapter {

    private Context context;
    private InterstitialAd interstitialAd;
    /**
     * True only between onLoad and the next display, dismiss, no-ad result or load; isReady also
     * needs interstitialAd to be non-null.
     */
    private boolean loaded = false;
    private LoadCallback loadCallback;

    public static VkRewardVideoAdapter create(Context context) {
        return new VkRewardVideoAdapter(context);
    }


    private VkRewardVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public String getType() {
        return AdPlatform.VK.getPlatformName();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (affInfo == null) {
            LogUtil.log("VkRewardVideoAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.adId)) {
            LogUtil.log("VkRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.loadCallback = loadCallback;
        int slotId = 0;
        try {
            slotId = Integer.parseInt(affInfo.adId);
        } catch (Throwable throwable) {

        }

        MyTargetPrivacy.setUserConsent(AccessPrivacyInfoManager.isPrivacyInfoAccepted(context));
        // Each load releases the previous ad object, creates a new one and binds the shared
        // listener to it.
        destroy();
        interstitialAd = new InterstitialAd(slotId, context);
        interstitialAd.setListener(listener);

        // Cleared before the request so isReady stays false while the new ad loads.
        loaded = false;
        // Placed right before load so loadDuration measures only this request.
        super.markStart();
        interstitialAd.load();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && loaded;
    }

    @Override
    public void show() {
        if (isReady()) {
            interstitialAd.show();
        }
    }


    @Override
    public void destroy() {
        // Nulling the field keeps isReady false until the next load creates a new ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }


    InterstitialAd.InterstitialAdListener listener = new InterstitialAd.InterstitialAdListener() {

        @Override
        public void onLoad(InterstitialAd ad) {
            VkRewardVideoAdapter.super.markLoadCompleted();
            // Set after markLoadCompleted and before onLoaded, so a caller checking isReady from
            // the callback already sees true.
            loaded = true;
            if (loadCallback != null) {
                loadCallback.onLoaded(affInfo.getAdKey());
            }
        }

        @Override
        public void onNoAd(String reason, InterstitialAd ad) {
            loaded = false;
            if (loadCallback != null) {
                loadCallback.onError(affInfo.getAdKey(), "VkRewardVideoAdapter failed with message: " + reason);
            }
        }

        @Override
        public void onClick(InterstitialAd ad) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onDismiss(InterstitialAd ad) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onVideoCompleted(InterstitialAd ad) {

        }

        @Override
        public void onDisplay(InterstitialAd ad) {
            // Cleared on display, so one load allows at most one show.
            loaded = false;
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }
    };
}
