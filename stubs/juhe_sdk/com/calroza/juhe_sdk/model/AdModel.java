package com.calroza.juhe_sdk.model;

/**
 * Stand-in for the ad aggregator that hosts the adapters: what the host tells an adapter about the
 * ad that it serves.
 */
public class AdModel {
    private final String keySuffix;
    private final String pid;
    private final String sid;
    private final int count;
    private final double aid;

    /**
     * pid is the app key for the ad SDK and sid the ad space.
     */
    public AdModel(String keySuffix, String pid, String sid, int count, double aid) {
        this.keySuffix = keySuffix;
        this.pid = pid;
        this.sid = sid;
        this.count = count;
        this.aid = aid;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public String getPid() {
        return pid;
    }

    public String getSid() {
        return sid;
    }

    public int getCount() {
        return count;
    }

    public double getAid() {
        return aid;
    }
}
