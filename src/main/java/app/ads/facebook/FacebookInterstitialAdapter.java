/*
 * Plugs the Facebook interstitial SDK into the shared interstitial Adapter base class. loadAd
 * creates the SDK ad lazily from adUnitId, attaches a listener that turns SDK callbacks into the
 * base hooks for shown, closed, failed, loaded and clicked, then starts a request unless one has
 * already loaded. show plays a loaded ad, or starts a load and returns false. After each dismissal
 * the listener reloads at once, so a fresh ad is requested without another loadAd call. Ad unit
 * ids come from the Facebook map of RemoteConfig.interstitialTargets.
 */
package app.ads.facebook;

import android.content.Context;
import android.text.TextUtils;

import ads.config.RemoteConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import util.Logger;
import ads.interstitial.Adapter;
import strings.StringDecoder;

import java.util.Map;

public class FacebookInterstitialAdapter extends Adapter
{
    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    private InterstitialAd interstitialAd = null;

    public FacebookInterstitialAdapter(Context context, String instanceId)
    {
        super(context, instanceId);
    }

    @Override
    public String getName()
    {
        return StringDecoder.decode(new byte[] {}, "");
    }

    @Override
    public void recycle()
    {
        super.recycle();
    }

    /**
     * Returns true only when a loaded ad was shown; a created but unloaded ad starts a load and
     * returns false, and with no SDK ad yet nothing happens.
     */
    @Override
    protected boolean show() {
        if (interstitialAd != null && interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
            return true;
        }

        if (interstitialAd != null && !interstitialAd.isAdLoaded())
        {
            interstitialAd.loadAd();
            onLoadStarted();
            Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        }

        return false;
    }

    @Override
    protected Map<String, String> getUnitMap() {
        return RemoteConfig.interstitialTargets.facebookIds;
    }

    /**
     * Asks the SDK when isUsingSdk is true; otherwise relies on the inherited ready flag.
     */
    @Override
    protected boolean isAdReady() {
        if (isUsingSdk())
            return interstitialAd != null && interstitialAd.isAdLoaded();
        else
            return ready;
    }

    /**
     * A destroyed adapter ignores the call, and a ready ad reports onAdLoaded at once without
     * sending a new request.
     */
    @Override
    public void loadAd()
    {
        if (destroyed)
            return;

        if (isAdReady()) {
            // ad ready now, send callback
            onAdLoaded();
            return;
        }

        super.loadAd();

        // TextUtils.isEmpty covers both null and "", so in either case the method stops after the
        // base call without creating or loading an SDK ad.
        if (TextUtils.isEmpty(adUnitId))
            return; // no ad unit id

        // The ad is created once and reused; later calls keep the first instance even if adUnitId
        // changes.
        if (interstitialAd == null)
            interstitialAd = new InterstitialAd(mContext, adUnitId);

        // A new listener object is set on every call that reaches this point.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                onAdShown();
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                onAdClosed();
                // Reloads right after dismissal, and calls onLoadStarted as the other load paths
                // do, so the base class sees the new request.
                interstitialAd.loadAd();
                onLoadStarted();
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, "") + adError.getErrorMessage());
                onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                FacebookInterstitialAdapter.this.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                FacebookInterstitialAdapter.this.onAdClicked();
            }
        });

        // Skips the request when the SDK already holds a loaded ad, which can happen when
        // isAdReady used the ready flag instead of the SDK.
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
            onLoadStarted();
            Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        }
    }

    @Override
    protected void clearData()
    {
    }
}
