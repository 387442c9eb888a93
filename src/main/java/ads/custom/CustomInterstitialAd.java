/*
 * Reuses the AdMob interstitial flow unchanged, but reports its own name and takes unit ids from
 * RemoteConfig.interstitialTargets.customIds.
 */
package ads.custom;

import android.content.Context;

import ads.admob.AdmobInterstitialAd;
import ads.config.RemoteConfig;
import strings.StringDecoder;

import java.util.Map;

public class CustomInterstitialAd extends AdmobInterstitialAd {

    public CustomInterstitialAd(Context context, String instanceId) {
        super(context, instanceId);
    }

    @Override
    public boolean isTestUnit() {
        return false;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Overrides the parent map, so the inherited loading path picks ids from the custom set.
     */
    protected Map<String, String> getUnitMap() {
        return RemoteConfig.interstitialTargets.customIds;
    }
}
