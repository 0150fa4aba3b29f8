// Stand-in for the AdTapsy SDK's rewarded video event.
package com.adtapsy.sdk;

public interface AdTapsyRewardedDelegate {
    void onRewardEarned(int rewardAmount);
}
