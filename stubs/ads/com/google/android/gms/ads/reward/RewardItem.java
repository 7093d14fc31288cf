// Stand-in for the ad service's RewardItem: what a watched video hands to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
