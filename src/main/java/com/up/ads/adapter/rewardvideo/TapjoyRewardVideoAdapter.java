/*
 * Connects a Tapjoy placement to the reward-video adapter. load checks appKey and placementId,
 * connects the Tapjoy SDK with the stored consent and GDPR flags if it is not yet connected, and
 * then requestPlacement builds a TJPlacement and asks for content. The placement callbacks filter
 * on placementName: load outcomes go to the stored LoadCallback, and show or dismiss events go to
 * adListener. isReady and show use the placement created by the latest requestPlacement.
 */
package com.up.ads.adapter.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.LogUtil;
import com.up.ads.tool.SpHelper;

import java.util.Hashtable;

public class TapjoyRewardVideoAdapter extends RewardVideoBaseAdapter {
    private TJPlacement placement;
    private Context context;
    /**
     * Copied from affInfo.placementId on each load. Every placement callback compares the instance
     * name against it, so events for placements with other names are ignored.
     */
    private String placementName;
    private LoadCallback loadCallback;

    public static TapjoyRewardVideoAdapter create(Context context) {
        return new TapjoyRewardVideoAdapter(context);
    }


    private TapjoyRewardVideoAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String getType() {
        return AdPlatform.TAPJOY.getPlatformName();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (affInfo == null) {
            LogUtil.log("TapjoyRewardVideoAdapter mAffInfo == null");
            return;
        }
        if (TextUtils.isEmpty(affInfo.appKey) || TextUtils.isEmpty(affInfo.placementId)) {
            LogUtil.log("TapjoyRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.loadCallback = loadCallback;

        placementName = affInfo.placementId;

        Hashtable<String, Object> connectFlags = new Hashtable<>();
        // Consent and GDPR flags are set only on this path, before connecting. Once Tapjoy reports
        // connected, later loads go straight to requestPlacement and keep the flags set at connect
        // time.
        if (!Tapjoy.isConnected()) {
            // Privacy acceptance is passed as the string "1" when accepted and "0" otherwise.
            Tapjoy.setUserConsent(AccessPrivacyInfoManager.isPrivacyInfoAccepted(context) ? "1" : "0");
            Tapjoy.subjectToGDPR(SpHelper.getBoolean(context, "key_gdpr_check"));
            // The placement request waits for onConnectSuccess, so neither markStart nor the
            // content request happens until the connection completes.
            Tapjoy.connect(context.getApplicationContext(), affInfo.appKey, connectFlags, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    requestPlacement();
                }

                @Override
                public void onConnectFailure() {

                }
            });
        } else {
            requestPlacement();
        }
    }


    private void requestPlacement() {
        // Taken here, after any connect, so loadDuration covers only the content request and not
        // the SDK connection.
        super.markStart();
        // A new TJPlacement replaces the previous one on every request, so isReady and show always
        // refer to the latest request.
        placement = new TJPlacement(context.getApplicationContext(), placementName, new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement instance) {

            }

            @Override
            public void onRequestFailure(TJPlacement instance, TJError error) {
                if (instance.getName().equals(placementName)) {
                    if (loadCallback != null) {
                        loadCallback.onError(affInfo.getAdKey(), "TapjoyRewardVideoAdapter failed with message: " + error.message);
                    }
                }
            }

            @Override
            public void onContentReady(TJPlacement instance) {
                // onLoaded is sent from onContentReady, which matches the state isReady checks
                // through isContentReady. onRequestSuccess sends nothing.
                if (instance.getName().equals(placementName)) {
                    TapjoyRewardVideoAdapter.super.markLoadCompleted();
                    if (loadCallback != null) {
                        loadCallback.onLoaded(affInfo.getAdKey());
                    }
                }
            }

            @Override
            public void onContentShow(TJPlacement instance) {
                if (instance.getName().equals(placementName)) {
                    if (adListener != null) {
                        adListener.onAdOpened();
                    }
                }
            }

            @Override
            public void onContentDismiss(TJPlacement instance) {
                if (instance.getName().equals(placementName)) {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            }

            @Override
            public void onPurchaseRequest(TJPlacement instance, TJActionRequest request, String productId) {

            }

            @Override
            public void onRewardRequest(TJPlacement instance, TJActionRequest request, String itemId, int quantity) {

            }
        });
        placement.requestContent();
    }


    @Override
    public boolean isReady() {
        return placement != null && placement.isContentReady();
    }

    @Override
    public void show() {
        // show is a no-op until the current placement reports its content ready.
        if (isReady()) {
            placement.showContent();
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
