// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so no ad ever
// loads, unless a test calls setLoaded(true) itself.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);
}
