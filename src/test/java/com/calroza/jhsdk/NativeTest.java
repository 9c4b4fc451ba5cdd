/*
 * Checks, through Host, what the native adapter hands back for ads in a temp JSON file. The tests
 * cover the type chosen for each ad, the copied fields, the id and its aic, and the video views.
 * They also check that an empty space or a key without an Activity ends in one onAdFailed. The
 * static helper getStringList is checked to read url lists and otherwise return the fallback it is
 * given.
 */
package com.calroza.jhsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calroza.jhsdk.natives._360NativeAdapter;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.MD5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {
    @Test
    public void nativeAdsReturnWithTypeFieldsIdAndAic() throws Exception {
        // Three ads in the space "native": one with plain image fields, one with an imgs list, and
        // one with a video URL.
        Host host = Host.withAds("{'native': ["
                + "{'title': 'T', 'icon': 'i.png', 'contentimg': 'c.jpg', 'logo': 'l.png', 'desc': 'D'},"
                + "{'contentimg': 'c.jpg', 'imgs': [{'url': 'a.jpg'}, {'url': 'b.jpg'}]},"
                + "{'contentimg': 'c.jpg', 'video': 'v.mp4'}]}");
        host.start("qihu_native", "native");
        List<NativeAdModel> ads = host.returned;
        // All three ads are expected back, in file order.
        assertEquals(3, ads.size());
        NativeAdModel image = ads.get(0);
        // An ad with contentimg but no imgs and no video is expected as type 4, with its fields
        // copied and no picture list.
        assertEquals(asList(4, "T", "i.png", "c.jpg", "l.png", null, "D"), asList(image.getAdType(), image.getTitle(),
                image.getIconUrl(), image.getImageUrl(), image.getAdLogoUrl(), image.getMultiPicUrls(), image.getDescription()));
        // Host passes aid 12.9, so an expected id is, for example, 12.37, whose floor is 12.
        assertEquals(12, (int) Math.floor(image.getId()));
        // The aic is expected to be the MD5 of the id's String.valueOf text, for example of
        // "12.37".
        assertEquals(MD5Utils.GetMD5Code(String.valueOf(image.getId())), image.getAic());
        // An ad with an imgs list is expected as type 3, with its urls in order.
        assertEquals(3, ads.get(1).getAdType());
        assertEquals(asList("a.jpg", "b.jpg"), ads.get(1).getMultiPicUrls());
        // An ad with a video URL is expected as type 5 and to carry a player view.
        assertEquals(5, ads.get(2).getAdType());
        assertNotNull(ads.get(2).getVideoView());
    }

    @Test
    public void videoWithoutPlayerIsTypedByItsImagesAndAPlayerViewLeavesItsEarlierParent() throws Exception {
        // An empty video string counts as no player. The first ad is then typed 4 by its
        // contentimg, and the second 3 by its imgs.
        Host host = Host.withAds("{'natives': [{'contentimg': 'c.jpg', 'video': ''},"
                + "{'imgs': [{'url': 'a.jpg'}], 'video': ''}, {'video': 'v.mp4'}]}");
        host.start("qihu_native", "natives");
        assertEquals(asList(4, 3), asList(host.returned.get(0).getAdType(), host.returned.get(1).getAdType()));
        assertNull(host.returned.get(0).getVideoView());
        // Gives the third ad's player view another parent, so the second start can be seen to take
        // it back out.
        FrameLayout earlierParent = new FrameLayout(host.viewGroup.getContext());
        earlierParent.addView(host.returned.get(2).getVideoView());

        // A second start on the same host; TorchPlayer keeps one player per ad key, so natives_2
        // brings back the same view.
        host.start("qihu_native", "natives");
        // The view is expected to be detached from the earlier parent and not yet added anywhere
        // else.
        assertNull(host.returned.get(2).getVideoView().getParent());
        assertEquals(0, earlierParent.getChildCount());
    }

    @Test
    public void noAdsAndNoActivityReachTheHostAsFailures() throws Exception {
        // An empty array means no ads for the space, which is expected to reach the host as one
        // onAdFailed.
        Host host = Host.withAds("{'native': []}");
        host.start("qihu_native", "native");
        assertEquals(Collections.singletonList("onAdFailed"), host.events);

        // This Host's key is "other", but the AdModel asks for Host.KEY, so getAdRationContext
        // gives null. A native start then needs no container, so null is passed.
        Host otherKey = new Host((Activity) host.getAdRationContext(Host.KEY), "other", null);
        otherKey.start("qihu_native", "native");
        assertEquals(Collections.singletonList("onAdFailed"), otherKey.events);
    }

    @Test
    public void getStringListReadsObjectsAndJsonEncodedStrings() throws Exception {
        // One object element and one string element that holds JSON object text; the url is
        // expected to be read from both.
        JSONObject json = new JSONObject("{\"imgs\": [{\"url\": \"a.jpg\"}, \"{\\\"url\\\": \\\"b.jpg\\\"}\"]}");
        assertEquals(asList("a.jpg", "b.jpg"), _360NativeAdapter.getStringList(json, "imgs", null));
    }

    @Test
    public void getStringListGivesTheDefaultWhenThereIsNoList() throws Exception {
        List<String> fallback = Collections.singletonList("default");
        JSONObject json = new JSONObject("{\"text\": \"a\", \"noUrl\": [{\"url\": \"a.jpg\"}, {\"src\": \"b.jpg\"}]}");
        // Each case expects the same fallback instance back (assertSame), not a copy: null JSON,
        // an empty key, an absent key, a value that is not an array, and an array in which one
        // element lacks url.
        assertSame(fallback, _360NativeAdapter.getStringList(null, "imgs", fallback));
        assertSame(fallback, _360NativeAdapter.getStringList(json, "", fallback));
        assertSame(fallback, _360NativeAdapter.getStringList(json, "imgs", fallback));
        assertSame(fallback, _360NativeAdapter.getStringList(json, "text", fallback));
        // The first element of noUrl has a url, yet the whole list gives the fallback, not a
        // partial list.
        assertSame(fallback, _360NativeAdapter.getStringList(json, "noUrl", fallback));
    }
}
