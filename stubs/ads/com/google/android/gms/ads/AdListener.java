// Stand-in for the ad service's AdListener (no registry serves the ad SDK): the callbacks that
// AndroidLauncher overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
