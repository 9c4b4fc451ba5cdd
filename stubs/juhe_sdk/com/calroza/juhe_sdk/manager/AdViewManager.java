package com.calroza.juhe_sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

import java.util.List;

/**
 * Stand-in for the ad aggregator that hosts the adapters: the manager of one key, which gives the
 * adapters the app's Activity and reports each event that it gets as a log line.
 */
public class AdViewManager {
    private static final String TAG = "AdViewManager";
    private final Activity activity;
    private final String key;

    public AdViewManager(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * The Activity for this manager's own key, null for any other.
     */
    public Context getAdRationContext(String key) {
        return this.key.equals(key) ? activity : null;
    }

    public void onAdEvent(String event, String key) {
        LogUtils.i(TAG, event + " " + key);
    }

    public void onAdReturned(String key, List<NativeAdModel> ads) {
        LogUtils.i(TAG, "onAdReturned " + key + " " + (ads == null ? "no list" : ads.size() + " ads"));
        for (int i = 0; ads != null && i < ads.size(); i++) {
            NativeAdModel ad = ads.get(i);
            LogUtils.i(TAG, "ad " + i + ": title=" + ad.getTitle() + " type=" + ad.getAdType()
                    + " icon=" + ad.getIconUrl() + " image=" + ad.getImageUrl() + " logo=" + ad.getAdLogoUrl()
                    + " pictures=" + ad.getMultiPicUrls() + " description=" + ad.getDescription()
                    + " id=" + ad.getId() + " aic=" + ad.getAic() + " video view=" + (ad.getVideoView() != null));
        }
    }
}
