/*
 * Drives each reward video adapter through load and show under Robolectric. One Recorder serves as
 * both listener and load callback, so a single list shows the order of every callback. Each test
 * first adds ids to the network SDK's static inventory, and the failure cases use ids left out of
 * it. Static SDK and preference state lasts between the steps of a test, and the Tapjoy, Unity and
 * Vungle tests depend on that. Only the Playable adapter loads on Helper's worker thread, so its
 * tests wait with awaitWorker; the other adapters have called back before load returns.
 */
package com.up.ads.adapter.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.avidly.playablead.app.AvidlyPlayableRecommendedAd;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.my.target.ads.InterstitialAd;
import com.my.target.common.MyTargetPrivacy;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.Helper;
import com.up.ads.tool.SpHelper;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The caller's listener and load callback, writing down what they receive.
     */
    static class Recorder implements BaseAdListener, LoadCallback {
        /**
         * Synchronized because the Playable adapter calls back from the worker thread while the
         * test thread reads the list.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        public void onAdOpened() { events.add("opened"); }

        public void onAdClicked() { events.add("clicked"); }

        public void onAdClosed() { events.add("closed"); }

        public void onAdRewarded() { events.add("rewarded"); }

        public void onLoaded(String adKey) { events.add("loaded " + adKey); }

        public void onError(String adKey, String message) { events.add("error " + adKey + ": " + message); }
    }

    /**
     * Puts the same id into every network id field, so one helper suits each adapter whatever
     * field it reads; the ad key is slot_ followed by adId, for example slot_1.
     */
    private static AffInfo info(String adId, String id) {
        AffInfo info = new AffInfo();
        info.slotKey = "slot";
        info.adId = adId;
        info.appId = info.appKey = info.codeId = info.placementId = id;
        return info;
    }

    private static Recorder load(RewardVideoBaseAdapter adapter, AffInfo info) {
        Recorder recorder = new Recorder();
        adapter.setAffInfo(info);
        adapter.setAdListener(recorder);
        adapter.load(recorder);
        return recorder;
    }

    /**
     * The worker runs tasks in order, so by the time this countdown runs, every task queued before
     * it has finished. The 10 second limit turns a stuck worker into a failed assertion rather
     * than a hang.
     */
    private static void awaitWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Helper.addToSingleThread(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void playableLoadsOnTheWorkerThreadAndShows() throws InterruptedException {
        // Sets the library context before the Playable adapter is created.
        UPAdsSdk.init(context);
        AvidlyPlayableRecommendedAd.inventory.add("playable-key");
        PlayableRewardAdapter adapter = PlayableRewardAdapter.create(context);
        Recorder recorder = load(adapter, info("1", "playable-key"));
        awaitWorker();
        assertEquals(list("loaded slot_1"), recorder.events);
        assertTrue(adapter.getLoadDuration() >= 0);

        // Answered at once on this thread: opened, rewarded and closed arrive before show returns,
        // and after that the ad is used up.
        adapter.show();
        assertEquals(list("loaded slot_1", "opened", "rewarded", "closed"), recorder.events);
        assertFalse(adapter.isReady());

        // Reusing the same adapter with a key missing from the inventory reports an error for the
        // new slot, slot_2.
        Recorder missing = load(adapter, info("2", "unknown-key"));
        awaitWorker();
        assertEquals(list("error slot_2: PlayableInnerAdsRewardAdapter failed "), missing.events);
    }

    @Test
    public void tapjoyConnectsWithConsentThenRequests() {
        // Consent and the key_gdpr_check preference are set before the first load, which passes
        // them on as Tapjoy.userConsent "1" and Tapjoy.gdpr true.
        AccessPrivacyInfoManager.setPrivacyInfoAccepted(context, true);
        SpHelper.putBoolean(context, "key_gdpr_check", true);
        Tapjoy.inventory.add("tj-video");
        TapjoyRewardVideoAdapter adapter = TapjoyRewardVideoAdapter.create(context);
        Recorder recorder = load(adapter, info("1", "tj-video"));
        assertEquals(list("loaded slot_1"), recorder.events);
        assertEquals("1", Tapjoy.userConsent);
        assertTrue(Tapjoy.gdpr);
        assertTrue(adapter.getLoadDuration() >= 0);
        adapter.show();
        assertEquals(list("loaded slot_1", "opened", "closed"), recorder.events);

        // Already connected: the placement is requested at once and the flags are not set again.
        AccessPrivacyInfoManager.setPrivacyInfoAccepted(context, false);
        Recorder missing = load(TapjoyRewardVideoAdapter.create(context), info("2", "tj-none"));
        assertEquals(list("error slot_2: TapjoyRewardVideoAdapter failed with message: No content for placement tj-none"), missing.events);
        assertEquals("1", Tapjoy.userConsent);
    }

    @Test
    public void toutiaoLoadsCachedAndShowsOnce() {
        TTAdManagerFactory.inventory.add("tt-code");
        // create needs an Activity here; the same call with the application context returns null,
        // as the last test shows.
        ToutiaoRewardVideoAdapter adapter = ToutiaoRewardVideoAdapter.create(activity());
        Recorder recorder = load(adapter, info("1", "tt-code"));
        assertEquals(list("loaded slot_1"), recorder.events);
        assertTrue(adapter.isReady());
        assertTrue(adapter.getLoadDuration() >= 0);
        adapter.show();
        // The second show does nothing: one ad gives one opened and one closed, and isReady turns
        // false.
        adapter.show();
        assertEquals(list("loaded slot_1", "opened", "closed"), recorder.events);
        assertFalse(adapter.isReady());

        Recorder missing = load(adapter, info("2", "tt-none"));
        assertEquals(list("error slot_2: TTRewardVideoAdapter failed with message: No ad for code id tt-none"), missing.events);
    }

    @Test
    public void unityInitializesOnceAndSharesItsListener() {
        Activity activity = activity();
        AccessPrivacyInfoManager.setPrivacyInfoAccepted(activity, true);
        UnityAds.inventory.add("video");
        // The Unity adapter passes adId to the SDK as the game id and reports ready for its
        // placementId, so the first key is slot_video rather than slot_game-1.
        UnityRewardVideoAdapter first = UnityRewardVideoAdapter.create(activity);
        Recorder firstRecorder = load(first, info("game-1", "video"));
        assertEquals(list("loaded slot_video"), firstRecorder.events);
        // With consent accepted, the load commits gdpr.consent true to Unity's MetaData.
        assertEquals(true, MetaData.committed.get("gdpr.consent"));
        assertTrue(first.getLoadDuration() >= 0);

        // This adapter finds the SDK already initialised and its placement ready. It reports its
        // own key, slot_game-2, at once, with a load duration of -1, and the game id stays game-1.
        UnityRewardVideoAdapter second = UnityRewardVideoAdapter.create(activity);
        Recorder secondRecorder = load(second, info("game-2", "video"));
        assertEquals(list("loaded slot_game-2"), secondRecorder.events);
        assertEquals(-1, second.getLoadDuration());
        assertEquals("game-1", UnityAds.gameId);

        // The SDK listener is shared and now belongs to the second adapter, so a show through the
        // first sends opened and closed only to the second recorder.
        first.show();
        assertEquals(list("loaded slot_video"), firstRecorder.events);
        assertEquals(list("loaded slot_game-2", "opened", "closed"), secondRecorder.events);
        assertFalse(first.isReady());

        // An error from the SDK goes to the slot of the configured placement, as ready does.
        first.unityListener.onUnityAdsError(UnityAds.UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
        assertEquals(list("loaded slot_video", "error slot_video: UnityRewardVideoAdapter failed with code: NOT_INITIALIZED"), firstRecorder.events);
    }

    @Test
    public void vkLoadsWithConsentShowsOnceAndDestroys() {
        AccessPrivacyInfoManager.setPrivacyInfoAccepted(context, true);
        InterstitialAd.inventory.add(42);
        VkRewardVideoAdapter adapter = VkRewardVideoAdapter.create(context);
        Recorder recorder = load(adapter, info("42", null));
        // VK takes its slot from adId as a number: adId 42 matches inventory entry 42, and no
        // other id field is needed.
        assertEquals(list("loaded slot_42"), recorder.events);
        assertEquals(true, MyTargetPrivacy.userConsent);
        assertTrue(adapter.getLoadDuration() >= 0);
        adapter.show();
        adapter.show();
        assertEquals(list("loaded slot_42", "opened", "closed"), recorder.events);

        // destroy right after a fresh load leaves the adapter not ready.
        adapter.load(recorder);
        adapter.destroy();
        assertFalse(adapter.isReady());

        // adId vk is not a number and ends up as slot 0, which has no ad.
        Recorder nonNumeric = load(adapter, info("vk", null));
        assertEquals(list("error slot_vk: VkRewardVideoAdapter failed with message: No ad for slot 0"), nonNumeric.events);
    }

    @Test
    public void vungleRetriesAFailedInitThenInitsOnceWithItsPlacementsLoadsAndPlays() {
        Vungle.inventory.addAll(list("v-video", "v-other"));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Removing the active network makes the first init fail; the saved NetworkInfo is put back
        // afterwards, so later loads see a connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Recorder offline = load(VungleRewardVideoAdapter.create(context), info("1", "v-video"));
        assertEquals(list("error slot_1: VungleRewardVideoAdapter init failed, throwable: java.lang.IllegalStateException: No network to init app v-video"), offline.events);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        VungleRewardVideoAdapter adapter = VungleRewardVideoAdapter.create(context);
        AffInfo info = info("1", "v-video");
        // The extra ids are split on commas and trimmed, then placed after placementId in the
        // single init: "v-a, v-b " gives v-video, v-a, v-b.
        info.extraPlacementIds = "v-a, v-b ";
        Recorder recorder = load(adapter, info);
        assertEquals(list("v-video", "v-a", "v-b"), Vungle.placements);
        assertEquals(list("loaded slot_1"), recorder.events);
        assertTrue(adapter.getLoadDuration() >= 0);

        // Loading again while an ad is held reports success at once, with a load duration of -1.
        adapter.load(recorder);
        assertEquals(list("loaded slot_1", "loaded slot_1"), recorder.events);
        assertEquals(-1, adapter.getLoadDuration());
        adapter.show();
        assertEquals(list("loaded slot_1", "loaded slot_1", "opened", "closed"), recorder.events);

        // In the inventory, but not among the placements given to the one init.
        Recorder other = load(VungleRewardVideoAdapter.create(context), info("2", "v-other"));
        assertEquals(list("error slot_2: VungleRewardVideoAdapter failed, throwable: java.lang.IllegalStateException: No ad for placement v-other"), other.events);
        // Still the three from the one successful init: neither the failed offline attempt nor
        // this adapter added any.
        assertEquals(3, Vungle.placements.size());
    }

    @Test
    public void missingConfigGivesNoCallbackAndNoSdkCall() throws InterruptedException {
        Activity activity = activity();
        // Cleared first, so that only a consent call made in this test could set it.
        MyTargetPrivacy.userConsent = null;
        List<RewardVideoBaseAdapter> adapters = list(PlayableRewardAdapter.create(context), TapjoyRewardVideoAdapter.create(context),
                ToutiaoRewardVideoAdapter.create(activity), UnityRewardVideoAdapter.create(activity),
                VkRewardVideoAdapter.create(context), VungleRewardVideoAdapter.create(context));
        for (RewardVideoBaseAdapter adapter : adapters) {
            // A null AffInfo and an AffInfo with every field null must both give no callback at
            // all, neither loaded nor error.
            assertEquals(list(), load(adapter, null).events);
            assertEquals(list(), load(adapter, new AffInfo()).events);
        }
        awaitWorker();
        assertNull(MyTargetPrivacy.userConsent);
    }

    @Test
    public void toutiaoAndUnityNeedAnActivity() {
        // Both return null for a Context that is not an Activity.
        assertNull(ToutiaoRewardVideoAdapter.create(context));
        assertNull(UnityRewardVideoAdapter.create(context));
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return Arrays.asList(items);
    }
}
