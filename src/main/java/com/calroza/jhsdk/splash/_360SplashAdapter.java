/*
 * Bridges the AdViewAdapter framework to AdSplash for splash placements. After registration,
 * initAdapter stores the key and Activity, and handle starts the SDK and creates an AdSplash in
 * the splash manager's container. As this adapter is the AdSplash listener, each splash event is
 * forwarded to the matching base class report under the same key and model.
 */
package com.calroza.jhsdk.splash;

import android.app.Activity;

import com.ak.torch.shell.TorchAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

/**
 * 360开屏广告
 */
public class _360SplashAdapter extends AdViewAdapter implements AdSplash.SplashAdListener {
    private Activity mActivity;
    private String key;

    private static String AdType() {
        return "qihu";
    }

    /**
     * Registered under the "_spread" suffix only when the SDK's splash ad class loads.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            if(Class.forName("com.ak.torch.core.ad.TorchNativeSplashAd")!=null){
                registry.registerClass(AdType() + "_spread", _360SplashAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        key = adModel.getKeySuffix();
        mActivity = (Activity) adViewManager.getAdRationContext(key);
    }

    /**
     * The manager must be an AdViewSplashManager, because its viewGroup becomes the splash
     * container. The AdSplash is not kept, since it reports back only through this listener.
     */
    protected void handle() {
        if (mActivity == null) {
            //广告初始化失败
            super.onAdFailed(key, adModel);
            return;
        }
        TorchAd.initSdk(mActivity,adModel.getPid(),false,false);
        new AdSplash(mActivity, ((AdViewSplashManager)adViewManagerReference.get()).viewGroup,adModel.getSid(),this);
    }

    @Override
    public void onAdPresent() {
        // A present event counts as both received and displayed, in that order. Here and in the
        // callbacks below, base class exceptions are printed rather than thrown back into the SDK
        // or UI callback.
        try {
            super.onAdRecieved(key, adModel);
            super.onAdDisplyed(key, adModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdDismissed() {
        try{
            super.onAdClosed(key, adModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(String message) {
        LogUtils.i(message);
        try{
            super.onAdFailed(key, adModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClick() {
        try{
            super.onAdClick(key, adModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
