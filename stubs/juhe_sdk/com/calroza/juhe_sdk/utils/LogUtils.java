package com.calroza.juhe_sdk.utils;

import android.util.Log;

/**
 * Stand-in for the ad aggregator that hosts the adapters: its log helper.
 */
public class LogUtils {
    private static final String TAG = "juhe_sdk";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
