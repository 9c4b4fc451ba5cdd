package com.ak.torch.core.ad;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: a splash ad, which logs what the
 * SDK would report to the ad server.
 */
public class TorchNativeSplashAd extends TorchNativeAd {
    private static final String TAG = "TorchAd";

    public TorchNativeSplashAd(String key, JSONObject content) {
        super(key, content);
    }

    public void onAdShowed(View view) {
        Log.i(TAG, "showed " + getKey());
    }

    public void onAdClick(Activity activity, View view, Point down, Point up) {
        Log.i(TAG, "clicked " + getKey() + " down " + down + " up " + up);
    }

    public void onAdClosed() {
        Log.i(TAG, "closed " + getKey());
    }
}
