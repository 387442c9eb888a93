/*
 * Turns a remote JSON configuration into ad id settings and pushes them into AdConfig,
 * InterstitialAds and VideoAdSession. parseAndApply deserializes the text with Gson into
 * RemoteConfigPayload and hands it to apply. For each present channel, apply converts its names
 * into resolved ids with toIdArray, and for each present group map it builds per-key TargetConfig
 * entries with buildTargetMap. While building those maps, buildTargetMap also records item ids
 * into the four static ConfigTargets objects, which persist across calls. The video manager
 * instance is recycled after the interstitial settings and before the video settings are set.
 */
package ads.config;

import android.text.TextUtils;

import ads.interstitial.InterstitialAds;
import adcommon.TargetConfig;
import ads.core.VideoAdManager;
import ads.core.VideoAdSession;
import com.ads.AdIdResolver;
import com.google.gson.Gson;
import serialization.ConfigField;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RemoteConfig {

    class ConfigChannel {
        @ConfigField(name = "")
        String[] names;
        @ConfigField(name = "")
        boolean enabled;
    }

    class ConfigGroup {
        @ConfigField(name = "")
        boolean enabled;
        @ConfigField(name = "")
        ConfigItem[] items;
    }

    class ConfigItem {
        @ConfigField(name = "")
        String id;
        @ConfigField(name = "")
        String name;
    }

    /**
     * Each channel or group map is optional, and apply skips null fields, so a payload carrying
     * only some of them updates only those targets.
     */
    public class RemoteConfigPayload {
        @ConfigField(name = "")
        Map<String, ConfigGroup> groupsTertiary;
        @ConfigField(name = "")
        Map<String, ConfigGroup> groupsPrimary;
        @ConfigField(name = "")
        Map<String, ConfigGroup> groupsSecondary;
        @ConfigField(name = "")
        ConfigChannel bannerChannel;
        @ConfigField(name = "")
        ConfigChannel interstitialChannel;
        @ConfigField(name = "")
        ConfigChannel nativeChannel;
        @ConfigField(name = "")
        ConfigChannel rewardChannel;
        @ConfigField(name = "")
        Map<String, ConfigGroup> groupsAll;
    }

    /**
     * Holds per-key item ids gathered by buildTargetMap, split by resolved id into three maps. The
     * maps are public and may be replaced, and putItemId recreates one if it was set to null.
     */
    public static class ConfigTargets {
        public Map<String, String> customIds = new HashMap<>();
        public Map<String, String> facebookIds = new HashMap<>();
        public Map<String, String> admobIds = new HashMap<>();
    }

    /**
     * These are shared and never reset here, so keys from an earlier payload remain until a later
     * payload writes the same key.
     */
    public static final ConfigTargets bannerTargets = new ConfigTargets();
    public static final ConfigTargets nativeTargets = new ConfigTargets();
    public static final ConfigTargets videoTargets = new ConfigTargets();
    public static final ConfigTargets interstitialTargets = new ConfigTargets();

    /**
     * Any exception ends the method at that step: settings applied earlier stay, later ones are
     * skipped, and nothing is reported. Channel ids are passed on even when toIdArray returns null
     * because no name resolved, whereas a null group map is not passed on.
     */
    public static void apply(RemoteConfigPayload payload) {
        try {
            if (payload.nativeChannel != null) {
                // The nativeChannel field feeds AdConfig's banner ids, and groupsPrimary feeds its
                // banner map together with bannerTargets; the pairing is set by this code, not by
                // the field names.
                AdConfig.setBannerIds(toIdArray(payload.nativeChannel), payload.nativeChannel.enabled);
            }
            if (payload.groupsPrimary != null) {
                Map<String, TargetConfig> primary = buildTargetMap(payload.groupsPrimary, bannerTargets);
                if (primary != null) {
                    AdConfig.setBannerMap(primary);
                }
            }
            if (payload.rewardChannel != null) {
                AdConfig.setNativeIds(toIdArray(payload.rewardChannel), payload.rewardChannel.enabled);
            }
            if (payload.groupsSecondary != null) {
                Map<String, TargetConfig> secondary = buildTargetMap(payload.groupsSecondary, nativeTargets);
                if (secondary != null) {
                    AdConfig.setNativeMap(secondary);
                }
            }
            if (payload.interstitialChannel != null) {
                InterstitialAds.setIds(toIdArray(payload.interstitialChannel), payload.interstitialChannel.enabled);
            }
            if (payload.groupsTertiary != null) {
                Map<String, TargetConfig> tertiary = buildTargetMap(payload.groupsTertiary, interstitialTargets);
                if (tertiary != null) {
                    InterstitialAds.setTargetMap(tertiary);
                }
            }
            // Recycling happens on every apply, even when the payload carries no video channel or
            // group.
            if (VideoAdManager.getInstance() != null) {
                VideoAdManager.getInstance().recycle();
            }
            if (payload.bannerChannel != null) {
                VideoAdSession.setVideoIdsFlag(toIdArray(payload.bannerChannel), payload.bannerChannel.enabled);
            }
            if (payload.groupsAll != null) {
                Map<String, TargetConfig> all = buildTargetMap(payload.groupsAll, videoTargets);
                if (all != null) {
                    VideoAdSession.setVideoMap(all);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void parseAndApply(String payload) {
        RemoteConfigPayload configPayload;
        try {
            configPayload = new Gson().fromJson(payload, RemoteConfigPayload.class);
            apply(configPayload);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the map it wrote to, creating one when ids is null, so callers must assign the
     * result back. An existing value for key is overwritten.
     */
    private static Map<String, String> putItemId(final Map<String, String> ids, final String key, final ConfigItem item) {
        Map<String, String> ret = ids;
        if (ret == null) {
            ret = new HashMap<>();
        }
        ret.put(key, item.id);
        return ret;
    }

    /**
     * Resolves each name with AdIdResolver and drops any that give -1, keeping the order; names
     * resolving to 4, -1 and 9 give {4, 9}. Returns null when the channel or its names are null or
     * when no name resolves, never an empty array.
     */
    private static int[] toIdArray(final ConfigChannel c) {
        if (c != null && c.names != null) {
            List<Integer> list = new LinkedList<>();
            int[] ids = null;
            for (String v : c.names) {
                int id = AdIdResolver.resolve(v);
                if (id != -1) {
                    list.add(id);
                }
            }
            if (list.size() > 0) {
                ids = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ids[i] = list.get(i).intValue();
                }
            }
            return ids;
        }
        return null;
    }

    /**
     * Builds one TargetConfig for each group that has a non-empty key and non-null items, holding
     * the resolved ids in item order and the group's enabled flag. Groups in which no item
     * resolves are left out, and the method returns null rather than an empty map when no group
     * qualifies.
     */
    private static Map<String, TargetConfig> buildTargetMap(final Map<String, ConfigGroup> cfg, final ConfigTargets targets) {
        Map<String, TargetConfig> ret = null;
        for (Map.Entry<String, ConfigGroup> entry : cfg.entrySet()) {
            String key = entry.getKey();
            ConfigGroup val = entry.getValue();
            if (!TextUtils.isEmpty(key) && val != null && val.items != null) {
                List<Integer> list = new LinkedList<>();
                for (ConfigItem item : val.items) {
                    int id = AdIdResolver.resolve(item.name);
                    if (id != -1) {
                        list.add(id);
                        // Only items with a non-empty id and a resolved id of 2, 15 or 18 are
                        // recorded in targets, each keyed by the group key. Other resolved ids
                        // still go into the TargetConfig.
                        if (!TextUtils.isEmpty(item.id)) {
                            switch (id) {
                                case 2:
                                    targets.customIds = putItemId(targets.customIds, key, item);
                                    break;
                                case 15:
                                    targets.facebookIds = putItemId(targets.facebookIds, key, item);
                                    break;
                                case 18:
                                    targets.admobIds = putItemId(targets.admobIds, key, item);
                                    break;
                            }
                        }
                    }
                }
                if (list.size() > 0) {
                    if (ret == null) {
                        ret = new HashMap<>();
                    }
                    int[] ids = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        ids[i] = list.get(i).intValue();
                    }
                    TargetConfig t = new TargetConfig();
                    t.ids = ids;
                    t.enabled = val.enabled;
                    ret.put(key, t);
                }
            }
        }
        return ret;
    }
}
