// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so no ad ever
// loads, unless a test calls setLoaded(true) itself.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
