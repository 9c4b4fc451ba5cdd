/*
 * A test host that extends the splash manager and records each event name and the last native
 * list, so tests can assert on them. withAds must run before start: it writes the ads JSON to a
 * temp file, points the global torch.ads property at it, and builds an Activity with an empty
 * container. start registers both adapters, starts one, and idles the main looper once, so answers
 * posted for now arrive before it returns. The recorded events accumulate across starts on one
 * host.
 */
package com.calroza.jhsdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calroza.jhsdk.natives._360NativeAdapter;
import com.calroza.jhsdk.splash._360SplashAdapter;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The aggregator's part in the tests, joined as the example joins it; its manager records what it gets.
 */
class Host extends AdViewSplashManager {
    static final String KEY = "app";
    /**
     * Event names in arrival order; never cleared, so a second start appends to the first start's
     * events.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The last list handed over; null until a native adapter returns ads, and a failure leaves it
     * as it was.
     */
    List<NativeAdModel> returned;

    Host(Activity activity, String key, ViewGroup container) {
        super(activity, key, container);
    }

    /**
     * A host with an Activity that shows an empty container, for the ads in json (' for ").
     */
    static Host withAds(String json) throws Exception {
        Path file = Files.createTempFile("ads", ".json");
        file.toFile().deleteOnExit();
        // Swapping every single quote for a double one lets tests write JSON without escapes, but
        // an apostrophe inside a value is swapped too; writeString returns the file's path, which
        // replaces any earlier torch.ads value.
        System.setProperty("torch.ads", Files.writeString(file, json.replace('\'', '"')).toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The key is Host.KEY, the same as in start's AdModel, so this host finds its Activity; a
        // Host built with another key gets null instead.
        return new Host(activity, KEY, container);
    }

    /**
     * Registers both adapters, then creates, starts and idles the one of this type for the space.
     */
    void start(String type, String spaceId) throws Exception {
        // A fresh registry on each call, so a second start on the same host builds a new adapter.
        AdViewAdRegistry registry = new AdViewAdRegistry();
        _360SplashAdapter.load(registry);
        _360NativeAdapter.load(registry);
        AdViewAdapter adapter = registry.getAdapterClass(type).getDeclaredConstructor().newInstance();
        // The AdModel passes aid 12.9 and count 3, and the space id as sid.
        adapter.initAdapter(this, new AdModel(KEY, KEY, spaceId, 3, 12.9));
        adapter.start();
        // idle() runs only tasks that are due now; delayed ones such as the splash finish need
        // idleFor in the test.
        shadowOf(getMainLooper()).idle();
    }

    @Override
    public void onAdEvent(String event, String key) {
        events.add(event);
    }

    @Override
    public void onAdReturned(String key, List<NativeAdModel> ads) {
        returned = ads;
    }
}
