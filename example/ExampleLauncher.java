/*
 * Runs ExampleActivity in a Robolectric test, then prints what it recorded, the ids the analysis
 * facade reports, and the events the core analysis SDK kept.
 */
import com.aly.analysis.sdk.api.ALYAnalysisApi;
import com.up.channel.UpAnalysis;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: fills the Vungle stand-in's inventory as the network's dashboard would, starts
 * ExampleActivity under Robolectric and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Test
    public void run() {
        // Must come before buildActivity, because setup() runs onCreate, which loads this
        // placement at once.
        Vungle.inventory.add(ExampleActivity.PLACEMENT);
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Read after setup() returns, so it holds whatever callbacks had arrived by then.
        activity.events.forEach(System.out::println);
        System.out.println("customer id: " + UpAnalysis.getCustomerId());
        System.out.println("open id: " + UpAnalysis.getOpenId(activity));
        System.out.println("product id: " + UpAnalysis.getProductId(activity));
        System.out.println("user id: " + UpAnalysis.getUserId());
        System.out.println("analytics events: " + ALYAnalysisApi.events);
    }
}
