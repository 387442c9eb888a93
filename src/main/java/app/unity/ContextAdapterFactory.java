/*
 * Chooses an interstitial adapter for a Context from a numeric network type, using the same four
 * type codes as the rewarded factory.
 */
package app.unity;

import ads.interstitial.AdapterFactoryBase;
import ads.interstitial.Adapter;

import android.content.Context;

import app.ads.facebook.FacebookInterstitialAdapter;
import ads.admob.AdmobInterstitialAd;
import ads.custom.CustomInterstitialAd;
import ads.adapter.InterstitialAdapter;

public class ContextAdapterFactory extends AdapterFactoryBase {

    @Override
    public Adapter createAdapter(Context context, int networkType, String instanceId){


        switch (networkType){
            case 15:

                return new FacebookInterstitialAdapter(context, instanceId);
            case 18:

                return new AdmobInterstitialAd(context, instanceId);

            case 2:

                return new CustomInterstitialAd(context, instanceId);
            case 3:

                return new InterstitialAdapter(context, instanceId);
        }
        // Any type other than 2, 3, 15 or 18 falls through to null, so callers must check the
        // result.
        return null;
    }
}
