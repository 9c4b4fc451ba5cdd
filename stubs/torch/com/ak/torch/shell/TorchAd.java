package com.ak.torch.shell;

import android.content.Context;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.core.ad.TorchNativeSplashAd;
import com.ak.torch.core.loader.nati.TorchNativeAdLoader;
import com.ak.torch.core.loader.splash.TorchNativeSplashAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.List;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: its entry point. Ads come from the
 * JSON file named by the system property torch.ads (see TorchAdSpace).
 */
public class TorchAd {
    private static Context sContext;

    public static void initSdk(Context context, String appKey, boolean debug, boolean useTestServer) {
        sContext = context.getApplicationContext();
    }

    public static TorchNativeSplashAdLoader getNativeSplashAd(Context context, TorchAdSpace adSpace, TorchAdLoaderListener<TorchNativeSplashAd> listener) {
        return new TorchNativeSplashAdLoader(adSpace, listener);
    }

    public static TorchNativeAdLoader getNativeAdLoader(Context context, TorchAdLoaderListener<List<TorchNativeAd>> listener, TorchAdSpace[] adSpaces) {
        return new TorchNativeAdLoader(listener, adSpaces);
    }
}
