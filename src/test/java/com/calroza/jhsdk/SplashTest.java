/*
 * Checks the splash adapter through Host: the keys both adapters register under, and an image ad
 * shown in a QhAdView page and reported as received, then displayed. Further tests cover clicks
 * reaching the host and the SDK with both touch points, the finish at five seconds, and a video
 * over the page that ends the splash when it completes. The rest cover the fallback to the image
 * when there is no player, and failure when there are no ads, the key is foreign or there is no
 * container. TorchNativeSplashAd logs under TorchAd what it is told, and sdkLog reads that log
 * back.
 */
package com.calroza.jhsdk;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.ak.torch.shell.player.TorchPlayer;
import com.calroza.jhsdk.natives._360NativeAdapter;
import com.calroza.jhsdk.splash.QhAdView;
import com.calroza.jhsdk.splash._360SplashAdapter;
import com.calroza.juhe_sdk.AdViewAdRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The percent-encoded URL is expected in the page's src decoded: %3A becomes ":", %2F becomes
     * "/" and %20 a space.
     */
    private static final String IMAGE_AD = "{'splash': [{'contentimg': 'https%3A%2F%2Fa.cn%2Fx%20y.jpg'}]}";

    private static String page(Object view) {
        // Reads the HTML last given to loadDataWithBaseURL through Robolectric's WebView shadow;
        // the cast fails when the child is not a QhAdView.
        return shadowOf((QhAdView) view).getLastLoadDataWithBaseURL().data;
    }

    private static String sdkLog() {
        // ShadowLog keeps the log entries of the whole test, so a check passes if the text was
        // logged at any point.
        return ShadowLog.getLogsForTag("TorchAd").toString();
    }

    @Test
    public void bothAdaptersRegisterUnderTheirKeys() {
        AdViewAdRegistry registry = new AdViewAdRegistry();
        _360SplashAdapter.load(registry);
        _360NativeAdapter.load(registry);
        // The host looks adapters up by these keys; an unregistered key would give no class.
        assertSame(_360SplashAdapter.class, registry.getAdapterClass("qihu_spread"));
        assertSame(_360NativeAdapter.class, registry.getAdapterClass("qihu_native"));
    }

    @Test
    public void imageAdFillsTheContainerAndIsReported() throws Exception {
        Host host = Host.withAds(IMAGE_AD);
        host.start("qihu_spread", "splash");
        // The page is expected as the container's first child; the ad key splash_0 is the space id
        // plus the ad's place 0.
        assertTrue(page(host.viewGroup.getChildAt(0)).contains("src=\"https://a.cn/x y.jpg\""));
        // The event names are spelt as the AdViewAdapter methods that report them.
        assertEquals(asList("onAdRecieved", "onAdDisplyed"), host.events);
        assertTrue(sdkLog().contains("showed splash_0"));
    }

    @Test
    public void clickReachesHostAndSdkWithBothPoints() throws Exception {
        Host host = Host.withAds(IMAGE_AD);
        host.start("qihu_spread", "splash");
        // Down at (10, 20) and up at (30, 40) on the container, then a click. The log is expected
        // to show both points in Point's text form, and onAdClick after the two start events.
        host.viewGroup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        host.viewGroup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
        host.viewGroup.performClick();
        assertEquals("onAdClick", host.events.get(2));
        assertTrue(sdkLog().contains("clicked splash_0 down Point(10, 20) up Point(30, 40)"));
    }

    @Test
    public void splashFinishesFiveSecondsAfterTheStart() throws Exception {
        Host host = Host.withAds(IMAGE_AD);
        host.start("qihu_spread", "splash");
        // Start already idled at time zero, so 4900 ms brings no close, and 100 ms more reaches
        // the 5000 ms finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(host.events.contains("onAdClosed"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("onAdClosed", host.events.get(2));
        assertTrue(sdkLog().contains("closed splash_0"));
    }

    @Test
    public void videoAdPlaysOverTheWebViewAndItsCompletionEndsTheSplash() throws Exception {
        // A duration of 6000 ms is passed on to the player; seven simulated seconds pass its end,
        // and exactly one onAdClosed is expected.
        Host host = Host.withAds("{'video': [{'video': 'https://a.cn/v.mp4', 'duration': 6000}]}");
        host.start("qihu_spread", "video");
        assertTrue(host.viewGroup.getChildAt(0) instanceof QhAdView);
        // getVideoAdPlayer returns the player already kept for video_0, so its UI is expected to
        // be the second child, over the page.
        assertSame(TorchPlayer.getVideoAdPlayer(host.viewGroup.getContext(), "video_0").getUI(), host.viewGroup.getChildAt(1));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(asList("onAdRecieved", "onAdDisplyed", "onAdClosed"), host.events);
        assertTrue(sdkLog().contains("showed video_0"));
    }

    @Test
    public void videoAdWithoutPlayerFallsBackToTheImage() throws Exception {
        // An empty video string gives no player, so only the page is expected and it shows the
        // contentimg.
        Host host = Host.withAds("{'splash': [{'video': '', 'contentimg': 'x.jpg'}]}");
        host.start("qihu_spread", "splash");
        assertEquals(1, host.viewGroup.getChildCount());
        assertTrue(page(host.viewGroup.getChildAt(0)).contains("x.jpg"));
        assertEquals(asList("onAdRecieved", "onAdDisplyed"), host.events);
    }

    @Test
    public void noAdsAndNoActivityReachTheHostAsFailures() throws Exception {
        // "{}" has no splash array, so the loader answers with code 2.
        Host host = Host.withAds("{}");
        host.start("qihu_spread", "splash");
        assertEquals(singletonList("onAdFailed"), host.events);
        // The juhe_sdk log tag is expected to carry the loader's code 2 and its message.
        assertTrue(ShadowLog.getLogsForTag("juhe_sdk").toString().contains("错误码:2\n错误描述:no ads for this space"));

        // The key "other" finds no Activity; idling six seconds shows that no later event follows
        // the failure.
        Host otherKey = new Host((Activity) host.getAdRationContext(Host.KEY), "other", host.viewGroup);
        otherKey.start("qihu_spread", "splash");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(singletonList("onAdFailed"), otherKey.events);
    }

    @Test
    public void nullContainerEndsWithTheFailureAlone() throws Exception {
        Host host = Host.withAds(IMAGE_AD);
        // Same key and ads, but no container: only onAdFailed is expected, even after the
        // five-second finish would have passed.
        Host noContainer = new Host((Activity) host.getAdRationContext(Host.KEY), Host.KEY, null);
        noContainer.start("qihu_spread", "splash");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(singletonList("onAdFailed"), noContainer.events);
    }

    @Test
    public void qhAdViewEscapesTheImagePathAndLeavesTouchesToItsParent() {
        QhAdView view = new QhAdView(RuntimeEnvironment.getApplication());
        // The quote and angle brackets are expected as HTML entities, so the path cannot close the
        // src attribute.
        view.setImage("x.jpg\"><script>");
        assertTrue(page(view).contains("src=\"x.jpg&quot;&gt;&lt;script&gt;\""));
        // Returning false leaves touches to the parent container, where the click test reads its
        // points.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
