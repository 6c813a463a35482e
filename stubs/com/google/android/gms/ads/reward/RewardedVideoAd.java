// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so no ad ever
// loads, unless a test calls setLoaded(true) itself.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded video, watched to its end: the listener gets the reward. */
    public void show() {
        loaded = false;
        listener.onRewarded(new RewardItem() {
        });
    }
}
