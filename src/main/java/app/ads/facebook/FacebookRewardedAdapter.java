/*
 * Adapts a Facebook rewarded video ad to the VideoAd base class. The constructor builds one
 * listener that maps SDK callbacks onto the base notify methods; a logged impression counts as
 * shown and a completed video as rewarded. load creates the SDK ad lazily with adUnitId and that
 * listener, then requests an ad. show plays only an ad the SDK reports as loaded. Unit ids are
 * read from the Facebook map of RemoteConfig.videoTargets by slot.
 */
package app.ads.facebook;

import ads.config.RemoteConfig;
import ads.core.VideoAd;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import util.Logger;
import strings.StringDecoder;

public class FacebookRewardedAdapter extends VideoAd
{
    private String TAG = StringDecoder.decode(new byte[] {}, "");

    private RewardedVideoAd rewardedAd;
    private RewardedVideoAdListener rewardedListener;

    public FacebookRewardedAdapter(Activity context, String slot)
    {
        super(context, slot);
        setPlatform(StringDecoder.decode(new byte[] {}, ""));

        // Built once per adapter and attached only when load first creates the SDK ad.
        rewardedListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, "") + error.getErrorCode() + error.getErrorMessage());
                notifyFail(error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                notifyClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                notifyShown();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                notifyRewarded();
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                notifyClosed();
            }
        };
    }

    @Override
    public String getAdUnitId()
    {
        // Read from the config map on each call, keyed by this ad's slot.
        return RemoteConfig.videoTargets.facebookIds.get(slotId);
    }

    @Override
    public String getName()
    {
        return StringDecoder.decode(new byte[] {}, "");
    }

    @Override
    public void show()
    {
        if (rewardedAd != null && rewardedAd.isAdLoaded())
        {
            rewardedAd.show();
        }
        else
        {
            Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        }
    }

    @Override
    public boolean isLoaded()
    {
        // Uses the inherited ready flag plus the presence of an SDK ad, not the SDK's own
        // isAdLoaded.
        return rewardedAd != null && ready;
    }

    @Override
    public void load()
    {
        // Returns early when the ad is unavailable or a request is already running, so overlapping
        // loads are not started.
        if (!isAvailable() || loading)
            return;

        // If the SDK already holds a loaded ad, it reports loaded at once and skips super.load and
        // a new request.
        if (rewardedAd != null && rewardedAd.isAdLoaded())
        {
            Logger.v(getName(), getName() + StringDecoder.decode(new byte[] {}, ""));
            notifyLoaded();
            return;
        }

        super.load();

        if (rewardedAd == null)
        {
            rewardedAd = new RewardedVideoAd(activity, adUnitId);
            rewardedAd.setAdListener(rewardedListener);
        }

        // Any exception from the SDK is only logged, and notifyLoadStart still runs afterward, so
        // listeners see a load start even when the request threw.
        try { rewardedAd.loadAd(); }
        catch (Exception e) {
            Logger.v(TAG, StringDecoder.decode(new byte[] {}, "") + e.getMessage());
        }

        notifyLoadStart();
        Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
    }
}
