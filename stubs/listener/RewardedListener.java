// Stand-in for IronSource's rewarded video listener: the rewarded video's events.
package listener;

import error.AdError2;
import info.AdErrorInfo;

public interface RewardedListener {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(AdErrorInfo info);

    void onRewardedVideoAdFailed(AdError2 error);

    void onAdAvailabilityChanged(boolean isAdAvailable);

    void onRewardedVideoAdClicked(AdErrorInfo info);
}
