/*
 * Holds app-wide banner and native ad settings in static fields: a platform id array, a flag per
 * ad type and a per-slot TargetConfig map. Each setter stores its value and passes it to Logger.
 * The id setters ignore a null array, which leaves both the old ids and the old flag in place,
 * while the map setters store and log null as given.
 */
package ads.config;

import util.Logger;
import adcommon.TargetConfig;

import java.util.Map;

/**
 * 对广告做的额外配置
 */
public class AdConfig {
    /**
     * banner用到的平台ids
     */
    public static int[] bannerIds;

    /**
     * The defaults differ: banner starts enabled and native starts disabled, and no setter here
     * changes either value.
     */
    public static boolean bannerEnabled = true;

    public static boolean bannerFlag = false;
    /**
     * banner映射
     */
    public static Map<String, TargetConfig> bannerMap;

    /**
     * 原生广告用到的平台ids
     */
    public static int[] nativeIds;
    public static boolean  nativeEnabled = false;
    public static boolean nativeFlag = false;

    public static Map<String, TargetConfig> nativeMap;

    public static void setNativeIds(int[] ids ,boolean flag) {
        if (ids == null) {
            return;
        }
        nativeIds = ids;
        nativeFlag = flag;
        Logger.setIds("native", ids, nativeFlag);
    }

    public static void setNativeMap(Map<String, TargetConfig> nativeMap) {
        AdConfig.nativeMap = nativeMap;
        Logger.setMap("native", nativeMap);
    }

    public static void setBannerIds(int[] bannerIds,boolean flag) {
        if (bannerIds == null) {
            return;
        }
        AdConfig.bannerIds = bannerIds;
        bannerFlag = flag;
        Logger.setIds("banner", bannerIds, bannerFlag);
    }

    public static void setBannerMap(Map<String, TargetConfig> bannerMap) {
        AdConfig.bannerMap = bannerMap;
        Logger.setMap("banner", bannerMap);
    }
    /**
     * 监听器
     */
    private static ConfigListener listener;

    public interface ConfigListener {
    }
}
