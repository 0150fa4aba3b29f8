// Stand-in for an AdMob interstitial: loadAd makes it loaded at once, and show uses it up,
// telling its listener that it opened and closed; nothing is displayed or clicked.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean cargado;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener nuevo) {
        listener = nuevo;
    }

    /**
     * Loaded at once here; AdMob loads over the network and calls listeners later.
     */
    public void loadAd(AdRequest request) {
        cargado = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return cargado;
    }

    public void show() {
        if (cargado) {
            cargado = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
