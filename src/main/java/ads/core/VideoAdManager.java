/*
 * App-wide registry that creates one DefaultVideoAd per slot name on first request and returns
 * that same instance afterwards. init must be called first, because getInstance returns null until
 * then. Only the activity from the first init call is kept.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.HashMap;

/**
 * 视频广告对外管理类
 */
public class VideoAdManager {
    private final HashMap<String,VideoAd> adCache=new HashMap<>();
    private final Activity activity;
    @SuppressLint("StaticFieldLeak")
    private static VideoAdManager instance;

    private VideoAdManager(Activity activity) {
        this.activity=activity;
    }

    public static void init(Activity activity) {
        if (instance == null) {
            instance = new VideoAdManager(activity);
        }
    }

    public static VideoAdManager getInstance() {
        return  instance;
    }
    public VideoAd getOrCreate(String slotName) {
        VideoAd ad;
        if (adCache.containsKey(slotName)) {
            ad = adCache.get(slotName);
        } else {
            ad = new DefaultVideoAd(activity, slotName);
            adCache.put(slotName, ad);
        }
        return ad;
    }

    /**
     * 释放缓存中的所有对象
     */
    public void recycle() {
        // Every cached ad is recycled and then the cache is emptied, so the next getOrCreate call
        // builds a new ad.
        for (VideoAd ad : adCache.values()) {
            ad.recycle();
        }
        adCache.clear();
    }


}
