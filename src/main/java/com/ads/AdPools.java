package com.ads;

import ads.core.VideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * The cached network ads of each slot, by network id.
 */
public class AdPools {
    private static final Map<String, Map<Integer, VideoAd>> pools = new HashMap<>();

    public static Map<Integer, VideoAd> get(String slotId) {
        Map<Integer, VideoAd> pool = pools.get(slotId);
        if (pool == null) {
            pool = new HashMap<>();
            pools.put(slotId, pool);
        }
        return pool;
    }

    /**
     * Recycles and drops, in every slot, the cached ads of these networks.
     */
    public static void clearAll(int[] ids) {
        if (ids == null) {
            return;
        }
        for (Map<Integer, VideoAd> pool : pools.values()) {
            for (int id : ids) {
                VideoAd ad = pool.remove(id);
                if (ad != null) {
                    ad.recycle();
                }
            }
        }
    }
}
