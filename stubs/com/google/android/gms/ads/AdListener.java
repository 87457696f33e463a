package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (no ad service is reachable here): every callback is
 * empty by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
