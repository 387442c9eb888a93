package app.unity;

import events.AdapterFactoryBase;
import events.Adapter;

import android.content.Context;

import app.ads.facebook.FacebookInterstitialAdapter;
import ads.admob.AdmobInterstitialAd;
import ads.custom.CustomInterstitialAd;
import ads.adapter.InterstitialAdapter;

public class ContextAdapterFactory extends AdapterFactoryBase {

    @Override
    public Adapter createAdapter(Context context, int placement, String id){


        switch (placement){
            case 15:

                return new FacebookInterstitialAdapter(context, id);
            case 18:

                return new AdmobInterstitialAd(context, id);

            case 2:

                return new CustomInterstitialAd(context, id);
            case 3:

                return new InterstitialAdapter(context, id);
        }
        return null;
    }
}
