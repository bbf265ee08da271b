/*
 * Loads and plays Vungle reward videos for one placement and shares the SDK's process-wide
 * initialisation across instances. load reports an already playable placement at once, requests a
 * load if the SDK is initialised, and otherwise starts Vungle.init with the main placement and any
 * comma-separated extra placements, unless an init is already under way. Load results arrive
 * through the init auto-cache callback or through loadAdCallback, and both filter by placementId.
 * loadPending limits loadAdCallback to loads this adapter started, and playback events from
 * playAdCallback go to adListener.
 */
package com.up.ads.adapter.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.LogUtil;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Collection;

public class VungleRewardVideoAdapter extends RewardVideoBaseAdapter {
    /**
     * Static and public. It is set before Vungle.init and cleared only on init error, so while an
     * init is in flight, loads from other instances request nothing and get no callback.
     */
    public static boolean initStarted = false;
    private Context context;
    private String appId;
    private String placementId;

    private LoadCallback loadCallback;
    /**
     * Set by loadPlacement and cleared by the first matching load result, so loadAdCallback
     * ignores results for this placement that arrive when no load is pending.
     */
    private boolean loadPending = false;

    public static VungleRewardVideoAdapter create(Context context) {
        return new VungleRewardVideoAdapter(context);
    }


    private VungleRewardVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean supportsPreload() {
        return true;
    }

    @Override
    public String getType() {
        return AdPlatform.VUNGLE.getPlatformName();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (affInfo == null) {
            LogUtil.log("VungleRewardVideoAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(affInfo.appId) || TextUtils.isEmpty(affInfo.placementId)) {
            LogUtil.log("VungleRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.loadCallback = loadCallback;

        appId = affInfo.appId;
        placementId = affInfo.placementId;


        try {
            // The placement is already playable, so loadDuration is reset to -1 instead of timed,
            // and success is reported at once.
            if (Vungle.isInitialized() && isReady()) {
                super.resetLoadDuration();
                if (loadCallback != null) {
                    loadCallback.onLoaded(affInfo.getAdKey());
                }
            } else if (Vungle.isInitialized()) {
                loadPlacement();
            } else {
                // Each split part is trimmed, so placementId "A" with extraPlacementIds " B, C"
                // gives A, B, C. An empty part, as in "B,,C", is added as an empty string.
                Collection<String> placementList = new ArrayList<>();
                placementList.add(placementId);


                String extraIds = affInfo.extraPlacementIds;
                if (!TextUtils.isEmpty(extraIds)) {
                    String[] ids = extraIds.split(",");
                    for (String extraId : ids) {
                        placementList.add(extraId.trim());
                    }
                }

                if (!initStarted) {
                    initStarted = true;
                    // On success, the instance that started init calls loadPlacement for its own
                    // placementId.
                    Vungle.init(placementList, appId, context.getApplicationContext(), new InitCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.log("VungleRewardVideoAdapter init，onSuccess() ");
                            loadPlacement();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Cleared on failure so a later load can start init again.
                            initStarted = false;
                            LogUtil.log("VungleRewardVideoAdapter init failed，onError: " + throwable);
                            if (VungleRewardVideoAdapter.this.loadCallback != null) {
                                VungleRewardVideoAdapter.this.loadCallback.onError(affInfo.getAdKey(), "VungleRewardVideoAdapter init failed, throwable: " + throwable);
                            }
                        }

                        @Override
                        public void onAutoCacheAdAvailable(String placementId) {
                            // An auto-cached ad for this placement counts as loaded. This path
                            // does not check loadPending, and it clears loadPending so a later
                            // loadAdCallback result is ignored.
                            if (placementId.equals(VungleRewardVideoAdapter.this.placementId)) {
                                loadPending = false;
                                VungleRewardVideoAdapter.super.markLoadCompleted();

                                if (VungleRewardVideoAdapter.this.loadCallback != null) {
                                    VungleRewardVideoAdapter.this.loadCallback.onLoaded(affInfo.getAdKey());
                                }
                            }
                            LogUtil.log("VungleRewardVideoAdapter init，onAutoCacheAdAvailable: " + placementId);
                        }
                    });
                }

            }

        } catch (Throwable throwable) {
            // A Throwable from any SDK call in load is only logged, so the callback receives
            // neither onLoaded nor onError in that case.
            throwable.printStackTrace();
            LogUtil.log("VungleRewardVideoAdapter init exception:" + throwable);
        }

    }

    private void loadPlacement() {
        // Set before the request so a result delivered during Vungle.loadAd still passes the
        // pending check.
        loadPending = true;
        super.markStart();
        Vungle.loadAd(placementId, loadAdCallback);
        LogUtil.log("VungleRewardVideoAdapter loadAd，mPlacementId: " + placementId);
    }


    @Override
    public boolean isReady() {
        // Readiness comes from the SDK for placementId, not from any field of this adapter.
        return Vungle.canPlayAd(placementId);
    }

    @Override
    public void show() {
        if (isReady()) {
            AdConfig adConfig = new AdConfig();
            // A default AdConfig is used for every play.
            Vungle.playAd(placementId, adConfig, playAdCallback);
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


    LoadAdCallback loadAdCallback = new LoadAdCallback() {

        @Override
        public void onAdLoad(String placementId) {
            LogUtil.log("VungleRewardVideoAdapter load，end: " + placementId);
            if (placementId.equals(VungleRewardVideoAdapter.this.placementId) && loadPending) {
                loadPending = false;
                VungleRewardVideoAdapter.super.markLoadCompleted();

                if (VungleRewardVideoAdapter.this.loadCallback != null) {
                    VungleRewardVideoAdapter.this.loadCallback.onLoaded(affInfo.getAdKey());
                }
            }
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            LogUtil.log("VungleRewardVideoAdapter load，onError: " + throwable);
            // Errors are dropped unless they match this placement while a load is pending, so each
            // load gets at most one result through this callback.
            if (placementId.equals(VungleRewardVideoAdapter.this.placementId) && loadPending) {
                loadPending = false;
                if (loadCallback != null) {
                    loadCallback.onError(affInfo.getAdKey(), "VungleRewardVideoAdapter failed, throwable: " + throwable);
                }
            }
        }
    };


    PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            if (placementId.equals(VungleRewardVideoAdapter.this.placementId)) {
                if (adListener != null) {
                    // A call-to-action click is reported as onAdClicked just before onAdClosed,
                    // because both arrive in the single end callback.
                    if (wasCallToActionClicked) {
                        adListener.onAdClicked();
                    }
                    adListener.onAdClosed();
                }
            }
        }

        @Override
        public void onAdStart(String placementId) {
            if (placementId.equals(VungleRewardVideoAdapter.this.placementId)) {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        }

        @Override
        public void onError(String placementId, Throwable throwable) {

        }
    };

}
