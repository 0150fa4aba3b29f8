// Stand-in for the AdTapsy ad SDK: no ad network is reached and nothing is displayed.
// After startSession an interstitial is ready; showing it tells the delegate that it was shown.
package com.adtapsy.sdk;

import android.app.Activity;

public class AdTapsy {
    private static boolean sesion;
    private static AdTapsyDelegate delegate;

    public static void setUserSubjectToGdpr(boolean sujeto) {
    }

    public static void setConsentGrantedGdpr(boolean concedido) {
    }

    public static void startSession(Activity activity, String appId) {
        sesion = true;
    }

    public static void setDelegate(AdTapsyDelegate nuevo) {
        delegate = nuevo;
    }

    public static void setRewardedDelegate(AdTapsyRewardedDelegate nuevo) {
    }

    /**
     * True right after startSession; AdTapsy turns ready once an ad is cached.
     */
    public static boolean isInterstitialReadyToShow() {
        return sesion;
    }

    public static void showInterstitial(Activity activity) {
        if (delegate == null) {
            return;
        }
        if (sesion) {
            delegate.onAdShown(0);
        } else {
            delegate.onAdFailToShow(0);
        }
    }
}
