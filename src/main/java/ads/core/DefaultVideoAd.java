package ads.core;

import android.app.Activity;

/**
 * The ad VideoAdManager makes for each slot: the multi-network ad.
 */
public class DefaultVideoAd extends MultiVideoAd {
    public DefaultVideoAd(Activity activity, String slotId) {
        super(activity, slotId);
    }
}
