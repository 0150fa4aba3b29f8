// Stand-in for an AdMob rewarded video: none is ever loaded.
package com.google.android.gms.ads.reward;

public class RewardedVideoAd {
    /**
     * Always false, unlike AdMob after a load.
     */
    public boolean isLoaded() {
        return false;
    }
}
