/*
 * Reuses the AdMob rewarded video flow, but with its own platform label and name, and with ids
 * looked up by slotId in RemoteConfig.videoTargets.customIds.
 */
package ads.custom;

import android.app.Activity;

import ads.admob.AdmobRewardedAd;
import ads.config.RemoteConfig;
import strings.StringDecoder;

public class CustomRewardedAd extends AdmobRewardedAd {

    public CustomRewardedAd(Activity activity, String instanceId) {
        super(activity, instanceId);
        // Runs after the parent constructor has set its own label, so this value replaces it.
        setPlatform(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isTestUnit() {
        return false;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public String getAdUnitId() {
        if (isTestUnit()) {
            return StringDecoder.decode(new byte[]{}, "");
        }
        // Returns null when slotId is missing from the custom map.
        return RemoteConfig.videoTargets.customIds.get(slotId);
    }
}
