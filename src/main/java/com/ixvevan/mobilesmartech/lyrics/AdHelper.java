/*
 * Requests ads with unit ids from a Config: loadAds starts an interstitial load and brackets it
 * with the ContentCallback's onLoadStart and onLoadEnd, and showBanner puts a banner view into a
 * caller's container and requests an ad for it. The Activity is the context for every ad view, and
 * each call builds fresh ad objects, so one helper can serve repeated calls.
 */
package com.ixvevan.mobilesmartech.lyrics;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvevan.mobilesmartech.lyrics.model.Config;

/**
 * Loads the ads whose unit ids the Config holds.
 */
public class AdHelper {
    private final Config config;
    private final Activity activity;
    private final ContentCallback callback;

    public AdHelper(Config config, Activity activity, ContentCallback callback) {
        this.config = config;
        this.activity = activity;
        this.callback = callback;
    }

    // Requests an interstitial; onLoadEnd follows when the request ends, with or without an ad.
    public void loadAds() {
        // Runs synchronously before the request exists, so a caller always sees start before
        // loadAds returns and before any end.
        callback.onLoadStart();
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(config.getInterstitialUnitId());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onLoadEnd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onLoadEnd();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showBanner(LinearLayout container, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(config.getBannerUnitId());
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
