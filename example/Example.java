/*
 * Runs the two adapters under Robolectric the way a host would, with no assertions. It builds an
 * Activity that shows an empty FrameLayout and registers both adapters in a fresh registry. It
 * then starts the splash adapter with a splash manager over that container and the native adapter
 * with a plain manager. The ads are read from the JSON file named by the torch.ads property.
 * Idling the main looper lets the loaders' posted answers and the later splash events run, and the
 * managers log each one.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calroza.jhsdk.natives._360NativeAdapter;
import com.calroza.jhsdk.splash._360SplashAdapter;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays the aggregator's part, as the README tells.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Serves as the manager key, the AdModel key suffix and the pid, so getAdRationContext(KEY)
     * finds the Activity.
     */
    private static final String KEY = "demo-app-key";

    @Test
    public void run() throws Exception {
        // Prints Robolectric's captured log calls, including the managers' log lines, to standard
        // out as the run's output.
        ShadowLog.stream = System.out;
        if (System.getProperty("torch.ads") == null) {
            // Set only when absent, so a torch.ads given on the command line wins; the relative
            // path resolves against the working directory.
            System.setProperty("torch.ads", "example/ads.json");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdViewAdRegistry registry = new AdViewAdRegistry();
        _360SplashAdapter.load(registry);
        _360NativeAdapter.load(registry);
        start(registry, "qihu_spread", new AdViewSplashManager(activity, KEY, container), "splash");
        start(registry, "qihu_native", new AdViewManager(activity, KEY), "native");

        // Six simulated seconds reach past the five-second splash finish that SplashTest expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static void start(AdViewAdRegistry registry, String type, AdViewManager manager, String spaceId) throws Exception {
        // The registry holds classes, not instances, so each adapter is created by reflection
        // through its no-argument constructor.
        AdViewAdapter adapter = registry.getAdapterClass(type).getDeclaredConstructor().newInstance();
        // The arguments are key suffix, pid, space id, count 3 and aid 12.9; NativeTest expects
        // each native id's whole part to be 12.
        adapter.initAdapter(manager, new AdModel(KEY, KEY, spaceId, 3, 12.9));
        adapter.start();
    }
}
