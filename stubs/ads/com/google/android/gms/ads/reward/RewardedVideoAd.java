// Stand-in for the ad service's rewarded video. No video is fetched or shown: a load reports loaded
// on the main looper, and show() of a loaded video plays it to its end (opened, started, rewarded,
// closed); showing one that is not loaded does nothing. closeNextBeforeEnd() lets a test have the
// next video closed before its end, without reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private static boolean closeNextBeforeEnd;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public static void closeNextBeforeEnd() {
        closeNextBeforeEnd = true;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        main.post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (!closeNextBeforeEnd)
            listener.onRewarded(new RewardItem() {
            });
        closeNextBeforeEnd = false;
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }
}
