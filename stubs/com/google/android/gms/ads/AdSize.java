// Stand-in for the Google Mobile Ads SDK, which is not served: just what this app calls.
package com.google.android.gms.ads;

/**
 * A banner size. SMART_BANNER spans the width; this stand-in gives it 50dp of height.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
