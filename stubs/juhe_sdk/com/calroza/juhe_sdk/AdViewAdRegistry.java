package com.calroza.juhe_sdk;

import com.calroza.juhe_sdk.adapters.AdViewAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad aggregator that hosts the adapters: the registry that each adapter's
 * load(registry) registers its class in, and the host looks it up in by key.
 */
public class AdViewAdRegistry {
    private final Map<String, Class<? extends AdViewAdapter>> classes = new HashMap<>();

    public void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        classes.put(key, adapterClass);
    }

    public Class<? extends AdViewAdapter> getAdapterClass(String key) {
        return classes.get(key);
    }
}
