/*
 * Wraps the IronSource interstitial SDK behind the base Adapter contract, turning SDK callbacks
 * into the base-class events onAdLoaded, onAdFailed, onAdShown, onAdClosed and onAdClicked. loadAd
 * swaps in a fresh SDK listener, requests an interstitial and calls the base reloadAd, unless an
 * ad is already ready. show and the close callback both trigger a new SDK request with reloadAd,
 * so an interstitial is requested again after each close or failed show. Readiness is always read
 * from the SDK rather than kept locally.
 */
package ads.adapter;

import android.content.Context;
import android.text.TextUtils;

import util.Logger;

import ads.interstitial.Adapter;

import ads.config.InterstitialSetup;

import com.ironsource.mediationsdk.IronSource;

import com.ironsource.mediationsdk.logger.IronSourceError;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

import strings.StringDecoder;

import java.util.Map;

public class InterstitialAdapter extends Adapter {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public InterstitialAdapter(Context context, String adUnitId) {
        super(context,adUnitId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        // The listener is detached before the base cleanup so the SDK stops delivering callbacks
        // into an adapter being released; because loadAd reassigns the field, this removes
        // whichever listener was installed last.
        IronSource.removeListener(listener);
        super.recycle();
    }

    @Override
    protected boolean show() {
        // Returns true only when the SDK already holds a ready interstitial; otherwise it starts
        // an SDK load plus the base reload and returns false, so a show that comes too early still
        // leaves an ad requested for the next attempt.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(adUnitId);
            return true;
        }
        IronSource.loadInterstitial();
        reloadAd();
        return false;
    }

    /**
     * Initial callback set; loadAd replaces this field with a fresh listener on each load, and the
     * current value is what recycle removes.
     */
    private InterstitialListener listener = new InterstitialListener() {

        @Override
        public void onInterstitialAdReady() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            // SDK callbacks are posted through sharedHandler instead of calling the base class
            // directly, so base-class state changes run on that handler's thread.
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdLoaded();
                }
            });
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {

            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Load failures and show failures both end in the same onAdFailed event.
                    InterstitialAdapter.this.onAdFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdShown();
                }
            });
        }


        // No action on open; the shown event comes from onInterstitialAdShowSucceeded instead.
        @Override
        public void onInterstitialAdOpened() {

        }

        @Override
        public void onInterstitialAdClosed() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    // After a close the next interstitial is requested at once, so a later show
                    // can find one ready.
                    InterstitialAdapter.this.onAdClosed();
                    IronSource.loadInterstitial();
                    InterstitialAdapter.this.reloadAd();
                }
            });
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdClicked() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdClicked();
                }
            });
        }
    };

    @Override
    protected Map<String, String> getUnitMap() {
        // Returns the static map from InterstitialSetup itself, so every adapter instance reads
        // the same entries.
        return InterstitialSetup.keyValueMap;
    }

    @Override
    protected boolean isAdReady() {
        // The SDK check takes no unit id, so this reflects whichever interstitial the SDK
        // currently holds.
        return IronSource.isInterstitialReady();
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {

        // A ready ad short-circuits the load: onAdLoaded fires immediately, and neither the base
        // load nor a new SDK request runs.
        if(isAdReady()){
            onAdLoaded();
            return;
        }

        super.loadAd();

        // The base load still runs for an empty unit id; only the listener swap and the SDK
        // request are skipped.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // Removing the previous listener before adding the new one keeps repeated loadAd calls
        // from stacking listeners and delivering each event more than once.
        IronSource.removeListener(listener);
        IronSource.addListener(listener = new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdLoaded();
                    }
                });
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {

                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdFailed();
                    }
                });
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdShown();
                    }
                });
            }


            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                Logger.verbose(TAG,StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdClosed();
                        IronSource.loadInterstitial();
                        InterstitialAdapter.this.reloadAd();
                    }
                });
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdFailed();
                    }
                });
            }

            @Override
            public void onInterstitialAdClicked() {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdClicked();
                    }
                });
            }

        });

        // The SDK request and the base reloadAd are paired here, as they are in show and after a
        // close.
        IronSource.loadInterstitial();
        reloadAd();
    }

}
