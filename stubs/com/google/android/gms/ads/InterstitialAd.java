// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so no ad ever
// loads, unless a test calls setLoaded(true) itself.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up. */
    public void show() {
        loaded = false;
    }
}
