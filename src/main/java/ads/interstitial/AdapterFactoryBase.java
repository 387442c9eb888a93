package ads.interstitial;

import android.content.Context;

/**
 * Makes the interstitial adapter of a network for an ad key.
 */
public abstract class AdapterFactoryBase {
    /**
     * @return the adapter of that network, or null for a network it does not know
     */
    public abstract Adapter createAdapter(Context context, int networkType, String instanceId);
}
