package com.calroza.juhe_sdk.adapters;

import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Stand-in for the ad aggregator that hosts the adapters: the base of every adapter, which the host
 * creates, initialises and starts, and which hands the adapter's events to the host's manager.
 */
public abstract class AdViewAdapter {
    protected AdModel adModel;
    protected WeakReference<AdViewManager> adViewManagerReference;

    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        this.adViewManagerReference = new WeakReference<>(adViewManager);
        this.adModel = adModel;
    }

    protected abstract void handle();

    /**
     * Called by the host to start the adapter.
     */
    public void start() {
        handle();
    }

    public void onAdFailed(String key, AdModel adModel) {
        report("onAdFailed", key);
    }

    public void onAdRecieved(String key, AdModel adModel) {
        report("onAdRecieved", key);
    }

    public void onAdDisplyed(String key, AdModel adModel) {
        report("onAdDisplyed", key);
    }

    public void onAdClosed(String key, AdModel adModel) {
        report("onAdClosed", key);
    }

    public void onAdClick(String key, AdModel adModel) {
        report("onAdClick", key);
    }

    public void onAdReturned(String key, AdModel adModel, List ads) {
        AdViewManager manager = adViewManagerReference.get();
        if (manager != null) {
            manager.onAdReturned(key, ads);
        }
    }

    private void report(String event, String key) {
        AdViewManager manager = adViewManagerReference.get();
        if (manager != null) {
            manager.onAdEvent(event, key);
        }
    }
}
