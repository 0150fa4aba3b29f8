// Stand-in for the AdTapsy SDK's ad events; zone 0 is the interstitial, 1 the rewarded video.
package com.adtapsy.sdk;

public interface AdTapsyDelegate {
    void onAdSkipped(int zone);

    void onAdShown(int zone);

    void onAdFailToShow(int zone);

    void onAdClicked(int zone);

    void onAdCached(int zone);
}
