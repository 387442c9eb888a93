package ads.core;

import android.app.Activity;

/**
 * 按平台id创建视频广告实例
 */
public abstract class ActivityAdapterFactoryBase {
    /**
     * @return the ad of that network for the slot, or null for a network it does not know
     */
    public abstract VideoAd createAdapter(Activity activity, int networkType, String adPlacement);
}
