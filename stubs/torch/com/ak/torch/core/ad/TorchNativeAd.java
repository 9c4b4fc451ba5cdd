package com.ak.torch.core.ad;

import org.json.JSONObject;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: one ad that a loader read from the
 * ads file, with its content and its own key.
 */
public class TorchNativeAd {
    private final String key;
    private final JSONObject content;

    public TorchNativeAd(String key, JSONObject content) {
        this.key = key;
        this.content = content;
    }

    public JSONObject getContent() {
        return content;
    }

    public boolean hasVideo() {
        return content.has("video");
    }

    public String getKey() {
        return key;
    }
}
