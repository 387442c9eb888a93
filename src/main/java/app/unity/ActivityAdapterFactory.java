/*
 * Chooses a rewarded video adapter for an activity from a numeric network type, passing the
 * placement through unchanged.
 */
package app.unity;

import android.app.Activity;

import ads.core.ActivityAdapterFactoryBase;
import ads.core.VideoAd;
import app.ads.facebook.FacebookRewardedAdapter;
import ads.admob.AdmobRewardedAd;
import ads.custom.CustomRewardedAd;
import ads.adapter.RewardedAdapter;

public class ActivityAdapterFactory extends ActivityAdapterFactoryBase {

    @Override
    public VideoAd createAdapter(Activity activity, int networkType, String adPlacement) {
        VideoAd result = null;
        switch (networkType){
            case 3:
                result = new RewardedAdapter(activity, adPlacement);
                break;
            case 15:
                result = new FacebookRewardedAdapter(activity, adPlacement);
               break;
            case 2:
                result = new CustomRewardedAd(activity, adPlacement);
               break;
            case 18:
                result = new AdmobRewardedAd(activity, adPlacement);
               break;
            default:
        }
        return result;
    }

}
