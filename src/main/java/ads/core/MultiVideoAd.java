/*
 * Video ad that tries a slot's platforms in order, wrapping one adapter per platform and relaying
 * that adapter's callbacks as its own. load() starts at the first platform id. loadAtPos reuses a
 * usable adapter from the slot's pool or creates one through adFactory, makes it nextAd and loads
 * it with this wrapper as its listener. A failure or an unusable adapter makes fallbackOrFail
 * advance loadPos until the ids run out, and then the wrapper reports the failure. A success sets
 * currentAd, which isLoaded() and show() then use.
 */
package ads.core;

import util.Logger;
import adcommon.TargetConfig;
import android.app.Activity;
import com.ads.AdPools;

import java.util.Map;

@Deprecated
public class MultiVideoAd extends VideoAd implements VideoAdListener {
    /**
     * Set through VideoAdSession.setAdFactory and read in loadAtPos whenever the pool has no
     * usable adapter for a platform, so it must be set before such a load.
     */
    public static ActivityAdapterFactoryBase adFactory;

    private VideoAd currentAd;
    // 多个缓存的广告模型池子
    private Map<Integer, VideoAd> loadedAds;
    // 多平台之间"下一个"广告实例
    private VideoAd nextAd;
    //多平台id
    private int[] platformIds;
    // 当前加载到的平台索引
    private int loadPos;

    /**
     * Counts the load() calls that reached the platform chain; while it is zero, releaseCache
     * leaves the pool alone.
     */
    private int loadCount;

    /**
     * 重新加载时是否清除这些平台的缓存
     */
    boolean clearOnFail;

    /**
     * This is 30 s instead of the base 10 s. One load() call arms this timeout once, so it covers
     * the whole chain of platforms, while each adapter keeps its own timeout.
     */
    @Override
    public long getTimeout() {
        return 30 * 1000;
    }

    /**
     * An empty unit id makes isAvailable() on this wrapper return false in every case, so
     * availability is only ever checked on the wrapped adapters.
     */
    @Override
    public String getAdUnitId() {
        return "";
    }

    private String TAG;

    /**
     * Activity and slot are null, so load() returns early unless a load is already in progress.
     */
    protected MultiVideoAd() {
        super(null, null);
    }

    /**
     * Takes the slot's platform ids and clearOnFail from VideoAdSession.videoMap when it holds the
     * slot, else VideoAdSession.videoIds and videoEnabled, and the slot's cache from AdPools.
     */
    public MultiVideoAd(Activity activity, String slotId) {
        super(activity, slotId);
        TAG = getName() + "_" + slotId;
        // A per-slot entry in videoMap overrides the global ids and flag. For example, slot "a"
        // with an entry whose ids are {3,1} tries platform 3 and then platform 1.
        TargetConfig target = VideoAdSession.videoMap != null ? VideoAdSession.videoMap.get(slotId) : null;
        if (target != null) {
            platformIds = target.ids;
            clearOnFail = target.enabled;
        } else {
            platformIds = VideoAdSession.videoIds;
            clearOnFail = VideoAdSession.videoEnabled;
        }
        loadedAds = AdPools.get(slotId);
        // adHelper must exist before notifyRewarded or isAvailable run, because both call it.
        initAdHelper();
    }

    /**
     * Only an adapter that is already loaded is shown. This wrapper registers on it so that open,
     * reward, click and close come back through the wrapper's listeners.
     */
    @Override
    public void show() {
        //先根据当前条件判断当前想要展示的广告实例
        if (currentAd != null && currentAd.isLoaded()) {
            //然后展示
            currentAd.addListener(this);
            currentAd.show();
        }

    }

    /**
     * Prefers a currentAd that has finished loading, and marks the wrapper ready when that ad is
     * loaded. Otherwise it promotes a loaded, available nextAd to currentAd. Either path copies
     * the chosen adapter's platform.
     */
    @Override
    public boolean isLoaded() {
        //如果当前广告加载好了，随时调用这里判断会是true
        if (currentAd != null && !currentAd.loading && currentAd.isAvailable()) {
            boolean loaded = currentAd.isLoaded();
            if (loaded) {
                ready = true;
            }
            setPlatform( currentAd.getPlatform());
            return loaded;
        } else if (nextAd != null && !nextAd.loading && nextAd.isLoaded()
                && nextAd.isAvailable()) {
            currentAd = nextAd;
            setPlatform(currentAd.getPlatform());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void load() {

        Logger.verbose(TAG, "multi 开始读取...");
        // A repeated call during a load re-arms the wrapper's timeout through super.load(),
        // attaches the wrapper to nextAd again and reloads nextAd only if that adapter is idle.
        if (loading) {
            Logger.verbose(TAG, "multi 开始读取中...");
            super.load();
            if (nextAd != null) {
                nextAd.addListener(this);
            }
            if (nextAd != null && !nextAd.loading) {
                // 正在加载就不重复加载
                nextAd.load();
            }
            return;
        }
        if (activity == null) {
            return;
        }
        super.load();
        // A cached ready adapter answers at once, without touching the platform chain.
        if (isLoaded()) {
            Logger.verbose(TAG, "multi 缓存-ad load success...");
            notifyLoaded();
            return;
        }
        //从第一个平台开始请求
        loadPos = 0;
        // Runs before loadAtPos, so on every load after the first the pooled adapters for these
        // platforms are cleared when clearOnFail is set.
        releaseCache();
        loadAtPos();
        loadCount++;
    }

    private void releaseCache() {
        if (loadCount == 0) {
            // 首次不销毁
            return;
        }
        if (clearOnFail) {
            AdPools.clearAll(platformIds);
        }
    }

    /**
     * 加载当前指针处的广告
     */
    private void loadAtPos() {
        // With null ids, or once the position is past the end, nothing is loaded and nothing is
        // reported here; the wrapper's own timeout later reports the failure.
        if (platformIds != null && loadPos < platformIds.length) {
            int platformId = platformIds[loadPos];
            // The pool is keyed by platform id. An adapter counts only when isAvailable() holds:
            // it is not limited and it has a non-empty unit id.
            VideoAd loadedAd = loadedAds.get(platformId);
            if (loadedAd != null && loadedAd.isAvailable()) {
                Logger.verbose(TAG, "multi 当前缓存读取 ： " + loadedAd.getPlatform() + " ");
            } else {
                loadedAd = adFactory.createAdapter(activity, platformId, slotId);
                if (loadedAd != null) {
                    loadedAd.initAdHelper();
                    if (loadedAd.isAvailable()) {
                        // Only usable adapters are pooled, so a limited one is created again on
                        // the next attempt.
                        loadedAds.put(platformId, loadedAd);
                        Logger.verbose(TAG, "multi 当前创建读取： " + loadedAd.getPlatform() + " ");
                    } else {
                        Logger.verbose("AdLimit_video_" + loadedAd.getPlatform(),
                                loadedAd.getPlatform() + " video 广告id为空或者广告受限制，不创建");
                    }
                } else {
                    Logger.error(TAG, "未找到广告数据");
                }
            }
            if (loadedAd != null && loadedAd.isAvailable()) {
                // The chosen adapter and the previous nextAd are recycled first, which cancels any
                // timeout still pending from an earlier attempt.
                loadedAd.recycle();
                if (nextAd != null) {
                    nextAd.recycle();
                }
                nextAd = loadedAd;
                // Stops the adapter from reloading itself when it closes. The wrapper keeps its
                // own autoReload, so its notifyClosed restarts the whole chain instead.
                nextAd.setAutoReload(false);
                setPlatform(loadedAd.getPlatform());
                loadedAd.addListener(this);
                loadedAd.load();
            } else {
                // 当前平台缺少实例或id无效-直接失败，下一个
                fallbackOrFail(-1, "Invalidate");
            }
        }
    }

    /**
     * 先释放引用，继续尝试下一个平台，或者最后失败
     */
    private void fallbackOrFail(int errCode, String msg) {
        // Releases currentAd and strips nextAd's listeners before moving on, so further callbacks
        // from the failed adapter no longer reach this wrapper.
        if (currentAd != null) {
            currentAd.recycle();
            currentAd = null;
        }
        if (nextAd != null) {
            nextAd.recycle();
            nextAd.clearListeners();
        }

        // With ids {5,7,9}, a failure at position 0 moves on to 7 and a failure at position 1
        // moves on to 9. A failure at position 2, which is length minus 1, reports the last error
        // code and message.
        if (platformIds != null && loadPos < platformIds.length - 1) {
            Logger.verbose(TAG, "multi load next----- " + "当前平台" + loadPos);
            loadPos++;
            loadAtPos();
            return;
        }

        Logger.verbose(TAG, "multi ad load fail  curLoadPos: " + loadPos);
        notifyFail(errCode, msg);
    }

    @Override
    public void onLoadStart(VideoAd adModel) {
        Logger.verbose(TAG, "视频" + " multi onVideoAdLoadStart  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform());
    }

    @Override
    public void onLoaded(VideoAd adModel) {
        // Whichever adapter reports loaded becomes currentAd. notifyLoaded then clears loading and
        // cancels the wrapper's timeout.
        setPlatform( adModel.getPlatform());
        Logger.verbose(TAG, "视频" + " multi onVideoAdLoaded  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform());
        // 这里只管更新主指针
        currentAd = adModel;
        notifyLoaded();
    }

    @Override
    public void onFail(VideoAd adModel, int errCode, String msg) {
        setPlatform( adModel.getPlatform());
        Logger.verbose(TAG, "视频" + " multi onVideoAdFaiToLoaded  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform() + " " + errCode + msg);
        // 单次的失败通知，需要释放`接力`
        adModel.clearListeners();
        fallbackOrFail(errCode, msg);
    }

    @Override
    public void onOpen(VideoAd adModel) {
        Logger.verbose(TAG, "视频" + " multi onVideoAdOpen  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform());
        setPlatform( adModel.getPlatform());
        notifyShown();
    }

    @Override
    public void onRewarded(VideoAd adModel) {
        setPlatform( adModel.getPlatform());
        Logger.verbose(TAG, "视频" + " multi onVideoAdRewarded  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform());
        notifyRewarded();
    }

    @Override
    public void onClick(VideoAd adModel) {
        setPlatform( adModel.getPlatform());
        Logger.verbose(TAG, "视频" + " multi onVideoAdClick  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform());
        notifyClicked();
    }

    @Override
    public void onClosed(VideoAd adModel) {
        setPlatform( adModel.getPlatform());
        Logger.verbose(TAG, "视频" + " multi onVideoAdClosed  当前名字" + adModel.getName() + " 当前平台: " + adModel.getPlatform());
        notifyClosed();
    }

    @Override
    public void recycle() {
        if (currentAd != null) {
            currentAd.recycle();
            currentAd = null;
        }
        // 正在加载中时，保留下一个广告实例
        if (!loading && nextAd != null) {
            nextAd.recycle();
            nextAd = null;
        }
        // The base recycle cancels the wrapper's own timeout.
        super.recycle();
    }

    @Override
    public String getName() {
        return "multi";
    }
}
