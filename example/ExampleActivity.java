/*
 * The Activity is both the load callback and the ad listener of one adapter, so every result lands
 * here. onCreate starts the libraries and calls load, onLoaded calls show, and each callback
 * appends one line to events, which the launcher prints once setup returns.
 */
import android.app.Activity;
import android.os.Bundle;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.adapter.rewardvideo.VungleRewardVideoAdapter;
import com.up.ads.manager.load.LoadCallback;
import com.up.channel.UpAnalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's Activity: starts the SDKs, loads a Vungle reward video and shows it once it has loaded.
 */
public class ExampleActivity extends Activity implements BaseAdListener, LoadCallback {
    static final String PLACEMENT = "REWARDED_VIDEO";
    /**
     * What came back, in order.
     */
    final List<String> events = new ArrayList<>();
    private VungleRewardVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that UPAdsSdk.getContext is set before any adapter exists.
        UPAdsSdk.init(this);
        UpAnalysis.init(getApplicationContext(), "example-product", "example-channel");
        UpAnalysis.setCustomerId("customer-42");

        AffInfo affInfo = new AffInfo();
        affInfo.slotKey = "reward_main";
        affInfo.adId = "1";
        affInfo.appId = "example-vungle-app";
        affInfo.placementId = PLACEMENT;
        adapter = VungleRewardVideoAdapter.create(this);
        // Config and listener go in before load; the callbacks name the slot reward_main_1, which
        // is slotKey followed by adId.
        adapter.setAffInfo(affInfo);
        adapter.setAdListener(this);
        adapter.load(this);
    }

    @Override
    public void onLoaded(String adKey) {
        // getLoadDuration gives -1 when the adapter already held a loaded ad, as
        // RewardVideoAdaptersTest expects for a repeated Vungle load.
        events.add("loaded " + adKey + " in " + adapter.getLoadDuration() + " ms");
        adapter.show();
    }

    @Override
    public void onError(String adKey, String message) {
        // A failed load is only recorded; this class does not retry, so show is never reached.
        events.add("load failed " + adKey + ": " + message);
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
        // The label repeats affInfo.slotKey, so the event names this slot.
        UpAnalysis.log(this, "reward_video_closed", "reward_main");
    }

    @Override
    public void onAdRewarded() {
        events.add("rewarded");
    }
}
