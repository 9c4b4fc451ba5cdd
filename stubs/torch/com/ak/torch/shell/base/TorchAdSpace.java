package com.ak.torch.shell.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the 360 ad SDK, an ad service not rebuilt here: an ad space, whose ads come from the
 * JSON file named by the system property torch.ads, an object keyed by space id, each an array of ad
 * contents.
 */
public class TorchAdSpace {
    private static final Map<String, JSONObject> READ = new HashMap<>();
    private final String id;
    private int adNum = 1;

    public TorchAdSpace(String id) {
        this.id = id;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    /**
     * Up to adNum ads of this space, keyed by the space id and their place; empty when it has none.
     */
    public Map<String, JSONObject> read() throws IOException, JSONException {
        byte[] file = Files.readAllBytes(Paths.get(String.valueOf(System.getProperty("torch.ads"))));
        JSONArray ads = new JSONObject(new String(file, StandardCharsets.UTF_8)).optJSONArray(id);
        Map<String, JSONObject> read = new LinkedHashMap<>();
        for (int i = 0; ads != null && i < ads.length() && i < adNum; i++) {
            read.put(id + "_" + i, ads.getJSONObject(i));
        }
        READ.putAll(read);
        return read;
    }

    /**
     * The content of an ad that has been read, by its key, or null.
     */
    public static JSONObject getReadAd(String key) {
        return READ.get(key);
    }
}
