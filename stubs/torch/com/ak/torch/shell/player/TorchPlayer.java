package com.ak.torch.shell.player;

import android.content.Context;
import android.text.TextUtils;

import com.ak.torch.shell.base.TorchAdSpace;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: one kept video player per video ad.
 */
public class TorchPlayer {
    private static final Map<String, TorchVideoAdPlayer> PLAYERS = new HashMap<>();

    /**
     * The player of the ad with this key, or null when it is not a video ad with a URL.
     */
    public static TorchVideoAdPlayer getVideoAdPlayer(Context context, String key) {
        JSONObject ad = TorchAdSpace.getReadAd(key);
        if (ad == null || TextUtils.isEmpty(ad.optString("video"))) {
            return null;
        }
        if (!PLAYERS.containsKey(key)) {
            PLAYERS.put(key, new TorchVideoAdPlayer(context, ad.optLong("duration")));
        }
        return PLAYERS.get(key);
    }
}
