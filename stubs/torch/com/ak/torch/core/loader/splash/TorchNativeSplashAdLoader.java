package com.ak.torch.core.loader.splash;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.core.ad.TorchNativeSplashAd;
import com.ak.torch.core.loader.nati.TorchNativeAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.List;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: loads the first ad of its space as a
 * splash ad.
 */
public class TorchNativeSplashAdLoader extends TorchNativeAdLoader {
    public TorchNativeSplashAdLoader(TorchAdSpace space, final TorchAdLoaderListener<TorchNativeSplashAd> listener) {
        super(new TorchAdLoaderListener<List<TorchNativeAd>>() {
            @Override
            public void onAdLoadSuccess(List<TorchNativeAd> ads) {
                listener.onAdLoadSuccess(new TorchNativeSplashAd(ads.get(0).getKey(), ads.get(0).getContent()));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                listener.onAdLoadFailed(code, message);
            }
        }, new TorchAdSpace[]{space});
    }

    /**
     * The ads file answers at once, so there is nothing to wait for.
     */
    public TorchNativeSplashAdLoader setMaxWaitTime(long maxWaitTime) {
        return this;
    }
}
