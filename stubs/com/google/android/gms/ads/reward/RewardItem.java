// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded video gives.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
