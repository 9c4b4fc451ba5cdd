package com.calroza.juhe_sdk.utils;

/**
 * Stand-in for the ad aggregator that hosts the adapters: its string helper.
 */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
