package ads.adapter;

import ads.core.VideoAd;

import android.app.Activity;

import ads.config.AdBootstrap;

import strings.StringDecoder;

import error.AdError2;

import util.Logger;

import mediation.AdSdkInitializer;

import info.AdErrorInfo;

import listener.RewardedListener;

public class RewardedAdapter extends VideoAd {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    public RewardedAdapter(Activity activity, String slotId) {
        super(activity,slotId);

        setPlatformValue(StringDecoder.decode(new byte[]{}, ""));
        AdSdkInitializer.addRewardedListener(rewardListener);
    }

    @Override
    public String getAdUnitId() {
        return AdBootstrap.adUnitMap.get(slotId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void show() {
        if (AdSdkInitializer.isRewardedVideoAvailable()) {
            AdSdkInitializer.showRewardedVideo(adUnitId);
        } else {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private RewardedListener  rewardListener = new RewardedListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            Logger.verbose(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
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
                    RewardedAdapter.this.notifyLoadStart();
                }
            });

        }

        @Override
        public void onRewardedVideoAdStarted() {
        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(AdErrorInfo info) {
            Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdapter.this.notifyRewarded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdFailed(AdError2 error) {

        }

        @Override
        public void onAdAvailabilityChanged(boolean isAdAvailable) {
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdAvailable) {
                        Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        RewardedAdapter.this.notifyLoaded();

                    } else {
                        Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        if(!RewardedAdapter.this.shown) {
                            RewardedAdapter.this.notifyFail(0,"");
                        }
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdClicked(AdErrorInfo info) {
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
        return AdSdkInitializer.isRewardedVideoAvailable();
    }

    @Override
    public void load() {

        if(AdSdkInitializer.isRewardedVideoAvailable()){
            Logger.verbose(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
            return;
        }

        if(!isAvailable() || loading ) {
            return;
        }

        super.load();

        AdSdkInitializer.isRewardedVideoAvailable();

        notifyLoadStart();
    }

}
