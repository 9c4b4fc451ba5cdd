package com.calroza.juhe_sdk.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad aggregator that hosts the adapters: the manager of a splash, with the
 * container that it shows in.
 */
public class AdViewSplashManager extends AdViewManager {
    public ViewGroup viewGroup;

    public AdViewSplashManager(Activity activity, String key, ViewGroup viewGroup) {
        super(activity, key);
        this.viewGroup = viewGroup;
    }
}
