/*
 * Adapts the IronSource rewarded-video SDK to the VideoAd base class, mapping SDK callbacks onto
 * notifyLoaded, notifyFail, notifyShown, notifyClosed, notifyRewarded and notifyClicked. The
 * listener is registered once in the constructor and stays attached for the instance's lifetime.
 * load only reports state and marks a load as started; the actual outcome arrives through the
 * availability callback, which doubles as the load result. Callbacks are posted through
 * sharedHandler before reaching the base class.
 */
package ads.adapter;

import ads.core.VideoAd;

import android.app.Activity;

import ads.config.AdBootstrap;

import strings.StringDecoder;

import com.ironsource.mediationsdk.logger.IronSourceError;

import util.Logger;

import com.ironsource.mediationsdk.IronSource;

import com.ironsource.mediationsdk.model.Placement;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardedAdapter extends VideoAd {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    public RewardedAdapter(Activity activity, String slotId) {
        super(activity,slotId);

        setPlatform(StringDecoder.decode(new byte[]{}, ""));
        // Registering in the constructor means availability events can reach this instance before
        // load is ever called.
        IronSource.addRewardedListener(rewardListener);
    }

    @Override
    public String getAdUnitId() {
        // The unit id is looked up in AdBootstrap.adUnitMap by this instance's slotId.
        return AdBootstrap.adUnitMap.get(slotId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void show() {
        // When no video is available this only logs; it neither starts a load nor reports a
        // failure.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(adUnitId);
        } else {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private RewardedVideoListener rewardListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Opening, not the started callback, is what marks the ad as shown.
                    RewardedAdapter.this.notifyShown();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed() {
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""),   StringDecoder.decode(new byte[]{}, ""));
                    RewardedAdapter.this.notifyClosed();
                    // Right after the close, a new load is marked as started, so the base class
                    // sees a load in progress without a separate load call.
                    RewardedAdapter.this.notifyLoadStart();
                }
            });

        }

        // Start and end carry no action; opening and the reward callback cover these stages.
        @Override
        public void onRewardedVideoAdStarted() {
        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdapter.this.notifyRewarded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {

        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean isAdAvailable) {
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Availability changes serve as the load result: becoming available reports a
                    // completed load.
                    if (isAdAvailable) {
                        Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        RewardedAdapter.this.notifyLoaded();

                    } else {
                        Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // A drop in availability after the ad has been shown is not reported; only
                        // a drop before showing counts as a load failure, reported with code 0.
                        if(!RewardedAdapter.this.shown) {
                            RewardedAdapter.this.notifyFail(0,"");
                        }
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            Logger.error(StringDecoder.decode(new byte[]{}, ""), (StringDecoder.decode(new byte[]{}, "")));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdapter.this.notifyClicked();
                }
            });
        }


    };

    @Override
    public boolean isLoaded() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void load() {

        // An already available video is reported as loaded at once, skipping the guard and the
        // base load.
        if(IronSource.isRewardedVideoAvailable()){
            Logger.verbose(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }

        // Returns without effect when the base reports the ad unavailable or a load is already in
        // progress, so overlapping calls do not start duplicate loads.
        if(!isAvailable() || loading ) {
            return;
        }

        super.load();

        IronSource.isRewardedVideoAvailable();

        // The outcome is delivered later through onRewardedVideoAvailabilityChanged, which calls
        // notifyLoaded or notifyFail.
        notifyLoadStart();
    }

}
