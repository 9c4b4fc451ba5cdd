package com.calroza.juhe_sdk.utils;

import java.util.Random;

/**
 * Stand-in for the ad aggregator that hosts the adapters: its JSON helpers.
 */
public class JSONUtils {
    private static final Random RANDOM = new Random();

    /**
     * A new random id whose whole part is the aid.
     */
    public static double getRandom(int aid) {
        return aid + RANDOM.nextDouble();
    }
}
