/*
 * Two ad unit ids that Gson fills from the config asset; an absent key stays null.
 */
package com.ixvevan.mobilesmartech.lyrics.model;

/**
 * The ad unit ids, read from assets/config.json.
 */
public class Config {
    private String bannerUnitId;
    private String interstitialUnitId;

    public String getBannerUnitId() {
        return bannerUnitId;
    }

    public String getInterstitialUnitId() {
        return interstitialUnitId;
    }
}
