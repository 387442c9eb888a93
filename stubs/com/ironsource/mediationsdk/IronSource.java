// Stand-in for IronSource's mediation entry: init with an app key per ad unit; loads succeed with a key and fail without, posted to the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<AD_UNIT, String> appKeys = new EnumMap<>(AD_UNIT.class);
    private static final List<InterstitialListener> interstitialListeners = new ArrayList<>();
    private static final List<RewardedVideoListener> rewardedListeners = new ArrayList<>();
    private static boolean interstitialReady;
    private static boolean rewardedAvailable;
    private static OfferwallListener offerwallListener;
    private static boolean offerwallAvailable;
    /** The user the offerwall credits, as set by setUserId. */
    public static String userId;

    /** Keeps the app key for each unit; the rewarded video then loads by itself, as it does after each show. */
    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        for (AD_UNIT unit : units) {
            appKeys.put(unit, appKey);
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                loadRewardedVideo();
            } else if (unit == AD_UNIT.OFFERWALL) {
                loadOfferwall();
            }
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    /** Opens the offerwall, which closes when the user leaves it. */
    public static void showOfferwall() {
        final boolean available = offerwallAvailable;
        handler.post(() -> {
            if (offerwallListener == null) {
                return;
            }
            if (!available) {
                offerwallListener.onOfferwallShowFailed(new IronSourceError(2, "no offerwall to show"));
                return;
            }
            // The wall opens and closes at once, and onOfferwallAdCredited is never called in this
            // stub, unlike the real offerwall, which stays open for the user.
            offerwallListener.onOfferwallOpened();
            offerwallListener.onOfferwallClosed();
        });
    }

    private static void loadOfferwall() {
        final boolean hasKey = !TextUtils.isEmpty(appKeys.get(AD_UNIT.OFFERWALL));
        handler.post(() -> {
            offerwallAvailable = hasKey;
            if (offerwallListener != null) {
                offerwallListener.onOfferwallAvailable(hasKey);
            }
        });
    }

    public static void addListener(InterstitialListener listener) {
        interstitialListeners.add(listener);
    }

    public static void removeListener(InterstitialListener listener) {
        interstitialListeners.remove(listener);
    }

    public static void addRewardedListener(RewardedVideoListener listener) {
        rewardedListeners.add(listener);
    }

    /** Requests an interstitial. */
    public static void loadInterstitial() {
        // A load here succeeds exactly when the unit has a non-empty app key, without any network
        // request; the real SDK fetches an ad and can still fail with a key.
        final boolean hasKey = !TextUtils.isEmpty(appKeys.get(AD_UNIT.INTERSTITIAL));
        handler.post(() -> {
            interstitialReady = hasKey;
            for (InterstitialListener l : new ArrayList<>(interstitialListeners)) {
                if (hasKey) {
                    l.onInterstitialAdReady();
                } else {
                    l.onInterstitialAdLoadFailed(new IronSourceError(1, "no app key"));
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placement) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        handler.post(() -> {
            for (InterstitialListener l : new ArrayList<>(interstitialListeners)) {
                if (!ready) {
                    l.onInterstitialAdShowFailed(new IronSourceError(2, "no ad to show"));
                    continue;
                }
                // Here the ad is shown and closed at once and onInterstitialAdOpened is never
                // called; the real SDK reports opening and closes only when the user dismisses the
                // ad.
                l.onInterstitialAdShowSucceeded();
                l.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void showRewardedVideo(final String placement) {
        final boolean available = rewardedAvailable;
        rewardedAvailable = false;
        handler.post(() -> {
            for (RewardedVideoListener l : new ArrayList<>(rewardedListeners)) {
                if (!available) {
                    l.onRewardedVideoAdShowFailed(new IronSourceError(2, "no ad to show"));
                    continue;
                }
                l.onRewardedVideoAdOpened();
                // The reward is given the moment the video opens, and onRewardedVideoAdStarted and
                // onRewardedVideoAdEnded are never called here.
                l.onRewardedVideoAdRewarded(new Placement());
                l.onRewardedVideoAdClosed();
            }
            if (available) {
                loadRewardedVideo();
            }
        });
    }

    private static void loadRewardedVideo() {
        final boolean hasKey = !TextUtils.isEmpty(appKeys.get(AD_UNIT.REWARDED_VIDEO));
        handler.post(() -> {
            rewardedAvailable = hasKey;
            for (RewardedVideoListener l : new ArrayList<>(rewardedListeners)) {
                l.onRewardedVideoAvailabilityChanged(hasKey);
            }
        });
    }
}
