package com.ak.torch.core.loader.nati;

import android.os.Handler;
import android.os.Looper;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.shell.base.TorchAdSpace;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: loads the ads of its spaces from
 * the ads file and answers on the main looper.
 */
public class TorchNativeAdLoader {
    private final TorchAdLoaderListener<List<TorchNativeAd>> listener;
    private final TorchAdSpace[] spaces;

    public TorchNativeAdLoader(TorchAdLoaderListener<List<TorchNativeAd>> listener, TorchAdSpace[] spaces) {
        this.listener = listener;
        this.spaces = spaces;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TorchNativeAd> ads = new ArrayList<>();
            try {
                for (TorchAdSpace space : spaces) {
                    for (Map.Entry<String, JSONObject> ad : space.read().entrySet()) {
                        ads.add(new TorchNativeAd(ad.getKey(), ad.getValue()));
                    }
                }
            } catch (Exception e) {
                listener.onAdLoadFailed(1, "ads file can't be read: " + e);
                return;
            }
            if (ads.isEmpty()) {
                listener.onAdLoadFailed(2, "no ads for this space");
            } else {
                listener.onAdLoadSuccess(ads);
            }
        });
    }
}
