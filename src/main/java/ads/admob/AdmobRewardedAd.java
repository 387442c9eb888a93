/*
 * Adapts the Google Mobile Ads rewarded video API to the VideoAd base class. The constructor
 * builds a single listener that turns SDK events into the notify callbacks of VideoAd. load
 * fetches the SDK instance lazily, attaches that listener and requests an ad for adUnitId. show
 * plays the ad only when isLoaded holds, and isLoaded combines a non-null instance with the
 * inherited ready flag. getAdUnitId reads the id for slotId from
 * RemoteConfig.videoTargets.admobIds.
 */
package ads.admob;

import ads.core.VideoAd;

import android.app.Activity;

import util.Logger;
import ads.config.RemoteConfig;
import strings.StringDecoder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardedAd extends VideoAd {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private RewardedVideoAd rewardedAd;
    /**
     * Built once in the constructor and attached whenever the SDK instance is first obtained, so
     * all callbacks flow through one object.
     */
    private RewardedVideoAdListener rewardedListener;


    public AdmobRewardedAd(Activity activity, String instanceId) {
        super(activity, instanceId);
        // Records the platform label for this ad; subclasses may replace it after this constructor
        // returns.
        setPlatform(StringDecoder.decode(new byte[]{}, ""));

        rewardedListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));
                notifyLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));
                notifyShown();
            }

            @Override
            public void onRewardedVideoStarted() {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));
                notifyRewarded();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));
                // Leaving the application is reported as a click.
                notifyClicked();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + getName() + StringDecoder.decode(new byte[]{}, ""));

                // The SDK error code is passed through unchanged with an empty message.
                notifyFail(i, "");
            }
        };
    }

    @Override
    public String getAdUnitId() {
        if (isTestUnit()) {
            return StringDecoder.decode(new byte[]{}, "");
        }
        // Yields null when slotId has no entry in the map.
        return RemoteConfig.videoTargets.admobIds.get(slotId);
    }

    public boolean isTestUnit() {
        return false;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void show() {
        // Relies on isLoaded, meaning the inherited ready flag, rather than on the SDK's own
        // loaded state.
        if (isLoaded()) {
            rewardedAd.show();
        } else {
            Logger.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public boolean isLoaded() {
        // The null check makes this false before the first load call has fetched the SDK instance.
        return rewardedAd != null && ready;
    }

    @Override
    public void load() {
        // Returns at once while unavailable or while a previous load is still marked as loading.
        if (!isAvailable() || loading) {
            return;
        }

        // If the SDK already holds an ad, loaded is reported again and no new request is made.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            Logger.v(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }

        super.load();

        if (rewardedAd == null) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
            rewardedAd.setRewardedVideoAdListener(rewardedListener);
        }

        // The request uses the inherited adUnitId field, not a fresh call to getAdUnitId.
        rewardedAd.loadAd(adUnitId, new AdRequest.Builder().build());

        // The load-start notice is sent only after the request has been issued.
        notifyLoadStart();
    }
}
