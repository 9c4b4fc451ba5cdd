package com.calroza.juhe_sdk.model.natives;

import android.view.View;

import com.calroza.juhe_sdk.model.AdModel;

import java.util.List;

/**
 * Stand-in for the ad aggregator that hosts the adapters: one native ad as an adapter returns it.
 */
public class NativeAdModel {
    private AdModel adModel;
    private Object origin;
    private double id;
    private String aic;
    private String title;
    private String iconUrl;
    private String imageUrl;
    private String adLogoUrl;
    private List<String> multiPicUrls;
    private String description;
    private int adType;
    private View videoView;

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getAic() {
        return aic;
    }

    public void setAic(String aic) {
        this.aic = aic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }
}
