// Stand-in for IronSource's mediation entry: init with an app key per ad unit; loads succeed with a key and fail without, posted to the main looper.
package mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import error.AdError2;
import info.AdErrorInfo;
import listener.InterstitialListener;
import listener.OfferwallListener;
import listener.RewardedListener;

public class AdSdkInitializer {
    public enum AdUnit {
        REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<AdUnit, String> appKeys = new EnumMap<>(AdUnit.class);
    private static final List<InterstitialListener> interstitialListeners = new ArrayList<>();
    private static final List<RewardedListener> rewardedListeners = new ArrayList<>();
    private static boolean interstitialReady;
    private static boolean rewardedAvailable;
    private static OfferwallListener offerwallListener;
    private static boolean offerwallAvailable;
    /** The user the offerwall credits, as set by setUserId. */
    public static String userId;

    /** Keeps the app key for each unit; the rewarded video then loads by itself, as it does after each show. */
    public static void init(Activity activity, String appKey, AdUnit... units) {
        for (AdUnit unit : units) {
            appKeys.put(unit, appKey);
            if (unit == AdUnit.REWARDED_VIDEO) {
                loadRewardedVideo();
            } else if (unit == AdUnit.OFFERWALL) {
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
                offerwallListener.onShowFailed(new AdError2(2, "no offerwall to show"));
                return;
            }
            offerwallListener.onOpened();
            offerwallListener.onClosed();
        });
    }

    private static void loadOfferwall() {
        final boolean hasKey = !TextUtils.isEmpty(appKeys.get(AdUnit.OFFERWALL));
        handler.post(() -> {
            offerwallAvailable = hasKey;
            if (offerwallListener != null) {
                offerwallListener.onAvailabilityChanged(hasKey);
            }
        });
    }

    public static void addListener(InterstitialListener listener) {
        interstitialListeners.add(listener);
    }

    public static void removeListener(InterstitialListener listener) {
        interstitialListeners.remove(listener);
    }

    public static void addRewardedListener(RewardedListener listener) {
        rewardedListeners.add(listener);
    }

    /** Requests an interstitial. */
    public static void reset() {
        final boolean hasKey = !TextUtils.isEmpty(appKeys.get(AdUnit.INTERSTITIAL));
        handler.post(() -> {
            interstitialReady = hasKey;
            for (InterstitialListener l : new ArrayList<>(interstitialListeners)) {
                if (hasKey) {
                    l.onAdLoaded();
                } else {
                    l.onAdFailed(new AdError2(1, "no app key"));
                }
            }
        });
    }

    public static boolean isReady() {
        return interstitialReady;
    }

    public static void showAd(String placement) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        handler.post(() -> {
            for (InterstitialListener l : new ArrayList<>(interstitialListeners)) {
                if (!ready) {
                    l.onAdShowFailed(new AdError2(2, "no ad to show"));
                    continue;
                }
                l.onAdShown();
                l.onAdClosed();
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
            for (RewardedListener l : new ArrayList<>(rewardedListeners)) {
                if (!available) {
                    l.onRewardedVideoAdFailed(new AdError2(2, "no ad to show"));
                    continue;
                }
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoAdRewarded(new AdErrorInfo());
                l.onRewardedVideoAdClosed();
            }
            if (available) {
                loadRewardedVideo();
            }
        });
    }

    private static void loadRewardedVideo() {
        final boolean hasKey = !TextUtils.isEmpty(appKeys.get(AdUnit.REWARDED_VIDEO));
        handler.post(() -> {
            rewardedAvailable = hasKey;
            for (RewardedListener l : new ArrayList<>(rewardedListeners)) {
                l.onAdAvailabilityChanged(hasKey);
            }
        });
    }
}
