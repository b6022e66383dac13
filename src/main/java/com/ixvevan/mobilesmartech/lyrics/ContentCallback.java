/*
 * Two no-argument hooks; AdHelper.loadAds calls onLoadStart, later onLoadEnd.
 */
package com.ixvevan.mobilesmartech.lyrics;

/**
 * Told when an ad request starts and when it ends.
 */
public interface ContentCallback {
    void onLoadStart();

    void onLoadEnd();
}
