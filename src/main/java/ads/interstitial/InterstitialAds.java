/*
 * Holds static interstitial state: network ids, a per-key TargetConfig map, a factory, a listener
 * and a per-key cache of adapters built on first use. setIds and setTargetMap swap configuration
 * and recycle every cached adapter, so the next prepare, isReady or show rebuilds lists from the
 * new settings. prepare loads every adapter of a key, isReady asks whether any is ready, and show
 * shows the first ready one in list order.
 */
package ads.interstitial;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adcommon.TargetConfig;
import util.Logger;

/**
 * 插屏广告接口: for each ad key, one adapter per network of the key's TargetConfig (else of the
 * ids), tried in that order.
 */
public class InterstitialAds {
    public static int[] ids;
    public static boolean idsFlag;
    public static Map<String, TargetConfig> targetMap;
    /**
     * Package-visible so Adapter's callbacks read it at each event; while it is null, events are
     * dropped.
     */
    static InterstitialAdListener listener;
    private static Context context;
    private static AdapterFactoryBase adapterFactory;
    private static final Map<String, List<Adapter>> adapters = new HashMap<>();

    public static void init(Context ctx, int[] ids) {
        context = ctx;
        // Keeps the earlier idsFlag; a null list stores the context but leaves ids and the cache
        // as they were.
        setIds(ids, idsFlag);
    }

    public static void setAdapterFactory(AdapterFactoryBase factory) {
        adapterFactory = factory;
    }

    public static void setListener(InterstitialAdListener l) {
        listener = l;
    }

    /** A null list is ignored. New ids drop the adapters made so far. */
    public static void setIds(int[] ids, boolean flag) {
        if (ids == null) {
            return;
        }
        InterstitialAds.ids = ids;
        idsFlag = flag;
        Logger.setIds("interstitial", ids, flag);
        recycle();
    }

    /** A null map is ignored. A new map drops the adapters made so far. */
    public static void setTargetMap(Map<String, TargetConfig> map) {
        if (map == null) {
            return;
        }
        targetMap = map;
        Logger.setMap("interstitial", map);
        recycle();
    }

    public static void prepare(String key) {
        for (Adapter adapter : adaptersOf(key)) {
            adapter.loadAd();
        }
    }

    public static boolean isReady(String key) {
        for (Adapter adapter : adaptersOf(key)) {
            if (adapter.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    /** Shows the first ready adapter of the key. */
    public static void show(String key) {
        for (Adapter adapter : adaptersOf(key)) {
            if (adapter.isAdReady()) {
                adapter.show();
                return;
            }
        }
    }

    /**
     * Example: with targetMap {i: [18]} and ids [3, 2], key i gets the network-18 adapter and any
     * other key gets 3 then 2; networks the factory returns null for are skipped.
     */
    private static List<Adapter> adaptersOf(String key) {
        List<Adapter> list = adapters.get(key);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        TargetConfig target = targetMap != null ? targetMap.get(key) : null;
        int[] networkIds = target != null ? target.ids : ids;
        if (adapterFactory != null && networkIds != null) {
            for (int id : networkIds) {
                Adapter adapter = adapterFactory.createAdapter(context, id, key);
                if (adapter != null) {
                    list.add(adapter);
                }
            }
            // Cached only when it could be built, so a call before setAdapterFactory or setIds
            // returns an empty list and a later call tries again.
            adapters.put(key, list);
        }
        return list;
    }

    private static void recycle() {
        for (List<Adapter> list : adapters.values()) {
            for (Adapter adapter : list) {
                adapter.recycle();
            }
        }
        adapters.clear();
    }
}
