/*
 * Wraps a Google Mobile Ads InterstitialAd in the Adapter contract. loadAd creates the SDK object
 * on first use and installs a listener that maps SDK events onto the Adapter callbacks. show
 * displays a loaded ad, or else starts a load and reports failure. After each close a new request
 * is issued straight away. Unit ids come from the map returned by getUnitMap, and isAdReady asks
 * the SDK only when isUsingSdk is true.
 */
package ads.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads.interstitial.Adapter;
import util.Logger;
import ads.config.RemoteConfig;
import strings.StringDecoder;

import java.util.Map;

public class AdmobInterstitialAd extends Adapter {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Null until loadAd runs with a non-empty adUnitId, so show and isAdReady treat null as not
     * ready.
     */
    private InterstitialAd interstitialAd;

    public AdmobInterstitialAd(Context context, String instanceId) {
        super(context, instanceId);
        interstitialAd = null;

        // Switch to the test ad unit when enabled
        if (isTestUnit()) {
            // isTestUnit is overridable, so this call runs a subclass override before that
            // subclass's constructor body has executed.
            adUnitId = StringDecoder.decode(new byte[]{}, "");
        }
    }

    public boolean isTestUnit() {
        return false;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected boolean show() {
        // Displays only an ad the SDK reports as fully loaded; returns true only in that case.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            // When nothing is loaded and no request is in flight, a load is started so a later
            // show can succeed. If loadAd never created the object, for example because the unit
            // id was empty, nothing happens and false is returned.
            if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest.Builder builder = new AdRequest.Builder();
                interstitialAd.loadAd(builder.build());
                onLoadStarted();
            }
            return false;
        }
    }

    @Override
    protected Map<String, String> getUnitMap() {
        return RemoteConfig.interstitialTargets.admobIds;
    }

    @Override
    protected void clearData() {

    }

    @Override
    protected boolean isAdReady() {
        if(isUsingSdk()) {
            return interstitialAd != null && interstitialAd.isLoaded();
        }else {
            // Without the SDK path, readiness comes from the inherited ready flag instead of the
            // InterstitialAd state.
            return ready;
        }
    }

    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }

        // An ad that is already loaded is reported as loaded again and no new request is made.
        if (isAdReady()) {
            onAdLoaded();
            return;
        }

        // The base bookkeeping runs even when the unit id turns out empty; in that case no SDK
        // object is created and no request starts.
        super.loadAd();

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // The unit id is bound only when the object is created, so a later change to adUnitId does
        // not affect an existing instance.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(mContext);
            interstitialAd.setAdUnitId(adUnitId);
        }

        // Replaced on every loadAd call, so only the latest listener receives events. SDK loaded,
        // failed, opened and closed events become onAdLoaded, onAdFailed, onAdShown and
        // onAdClosed.
        interstitialAd.setAdListener(new AdListener() {

            public void onAdClicked() {
            }

            public void onAdLoaded() {
                Logger.v(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                super.onAdLoaded();
                AdmobInterstitialAd.this.onAdLoaded();
            }

            public void onAdFailedToLoad(int errorCode) {
                Logger.v(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                super.onAdFailedToLoad(errorCode);
                AdmobInterstitialAd.this.onAdFailed();
            }

            public void onAdOpened() {
                Logger.v(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                super.onAdOpened();
                AdmobInterstitialAd.this.onAdShown();
            }

            // Leaving the application is counted as a click, since onAdClicked above does nothing.
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Logger.v(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                super.onAdClicked();
                AdmobInterstitialAd.this.onAdClicked();
            }

            public void onAdClosed() {
                Logger.v(TAG, getName() + StringDecoder.decode(new byte[]{}, ""));
                AdmobInterstitialAd.this.onAdClosed();
                // Starts the next request as soon as the ad closes, so a later show can find an ad
                // ready.
                AdRequest.Builder builder = new AdRequest.Builder();
                interstitialAd.loadAd(builder.build());
                onLoadStarted();
            }
        });

        // Skips the request when one is already running or an ad is already loaded, which avoids
        // duplicate loads.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
            onLoadStarted();
        }
    }
}
