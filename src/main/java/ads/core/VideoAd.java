/*
 * Base class for one video ad. It holds the ad's activity, slot, unit id and load state, and sends
 * each event to its registered listeners and to VideoAdSession.globalListener. load() resets the
 * state and arms a shared-handler timeout. notifyLoaded and notifyFail end the load and cancel
 * that timeout, and the timeout fails the load if neither came first. Events from an ad named
 * "multi" skip the global listener, so a wrapped adapter's events are not reported twice.
 * initAdHelper must run before notifyRewarded or isAvailable, because both use adHelper.
 */
package ads.core;

import adcommon.ConfigStore;
import util.Logger;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class VideoAd {
    /**
     * All instances share this one Handler. It binds to the Looper of the thread that loads the
     * class, and that thread must have one.
     */
    private static final Handler timeoutHandler = new Handler();
    private Runnable timeoutTask;
    public Activity activity;
    public String adUnitId;
    public String initialAdUnitId;
    public String slotId;
    private String TAG = "VideoData";
    /**
     * Set once a load ends in success or failure. The timeout task fails the load only while this
     * is still false.
     */
    public boolean finished = false;
    private List<VideoAdListener> listeners = new LinkedList<>();
    private boolean autoReload = true;

    public boolean shown;
    public boolean ready;
    public boolean loading;

    /**
     * 是否已经发送了点击事件
     */
    boolean clickReported = false;

    /**
     * 失败记录时间
     */
    long failTime = 0;

    public VideoAd(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
        // getAdUnitId() runs here, and getTimeout() runs inside initTimeout, both before any
        // subclass field initialisers. Overrides of those methods must not depend on subclass
        // fields.
        this.adUnitId = getAdUnitId();
        initialAdUnitId = adUnitId;
        this.initTimeout();
    }

    public ConfigStore adHelper;

    void initAdHelper() {
        adHelper = ConfigStore.create(activity, getName(), "video");
    }

    public abstract String getName();

    public abstract String getAdUnitId();

    public abstract boolean isLoaded();

    public abstract void show();

    /**
     * A value of zero or less disables the timeout: initTimeout creates no task and load() arms
     * nothing.
     */
    public long getTimeout() {
        return 10 * 1000;
    }

    public static final Handler sharedHandler = new Handler();

    public void load() {
        loading = true;
        ready = false;
        finished = false;
        shown = false;

        // Cancelling before reposting keeps at most one pending timeout per ad, so calling load()
        // again restarts the countdown rather than adding a second one.
        if (getTimeout() > 0 && timeoutTask != null) {
            this.cancelTimeout();
            VideoAd.timeoutHandler.postDelayed(timeoutTask, getTimeout());
        }
        Logger.verbose(getName(), getName() + ":" + "视频" + "  开始读取");
    }

    /**
     * Duplicates are detected with equals, so adding the same listener twice still delivers each
     * event to it once.
     */
    public void addListener(VideoAdListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        Logger.verbose(TAG, this.getName() + "  -set listener--个数-   " + this.listeners.size());
    }

    /**
     * Only the global listener is told here; registered listeners get no onLoadStart from this
     * method.
     */
    public void notifyLoadStart() {
        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi")) {
            // 调用全局监听器
            if (VideoAdSession.globalListener != null) {
                VideoAdSession.globalListener.onLoadStart(this);
            }
        }
    }

    public void notifyLoaded() {
        Logger.verbose(TAG, this.getName() + "视频" + "  读取成功");
        finished = true;
        ready = true;
        // Resetting clickReported lets one click per successful load reach the global listener.
        clickReported = false;
        loading = false;
        this.cancelTimeout();
        // Iterates over a copy, so a listener may change the list during the callback without a
        // ConcurrentModificationException, as MultiVideoAd.onFail does when it clears the
        // adapter's listeners.
        Iterator<VideoAdListener> iterator = new ArrayList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            VideoAdListener it = iterator.next();
            it.onLoaded(this);
        }

        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi")) {
            // 调用全局监听器
            if (VideoAdSession.globalListener != null) {
                VideoAdSession.globalListener.onLoaded(this);
            }
        }
    }

    public long getFailTime() {
        return failTime;
    }

    public void notifyFail(int errCode, String msg) {
        Logger.verbose(TAG, this.getName() + "视频" + "  读取失败 " + msg);
        // Records when the failure happened; getFailTime returns this value.
        failTime = System.currentTimeMillis();
        finished = true;
        ready = false;
        loading = false;
        this.cancelTimeout();
        Iterator<VideoAdListener> iterator = new ArrayList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            VideoAdListener it = iterator.next();
            it.onFail(this, errCode, msg);
        }
        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi")) {
            // 调用全局监听器
            if (VideoAdSession.globalListener != null) {
                VideoAdSession.globalListener.onFail(this, errCode, msg);
            }
        }
    }

    public void notifyShown() {
        Logger.verbose(TAG, this.getName() + "视频" + "  展示广告");
        shown = true;
        ready = false;
        Iterator<VideoAdListener> iterator = new ArrayList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            VideoAdListener it = iterator.next();
            it.onOpen(this);
        }
        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi")) {
            // 调用全局监听器
            if (VideoAdSession.globalListener != null) {
                VideoAdSession.globalListener.onOpen(this);
            }
        }
    }

    public void notifyRewarded() {
        // adHelper hears about the reward before any listener does.
        adHelper.onReward(this.activity);

        Logger.verbose(TAG, this.getName() + "视频" + "  奖励来了");
        Iterator<VideoAdListener> iterator = new ArrayList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            VideoAdListener it = iterator.next();
            it.onRewarded(this);
        }
        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi")) {
            // 调用全局监听器
            if (VideoAdSession.globalListener != null) {
                VideoAdSession.globalListener.onRewarded(this);
            }
        }
    }

    public void notifyClicked() {
        Logger.verbose(TAG, this.getName() + "视频" + "  点击广告");
        Iterator<VideoAdListener> iterator = new ArrayList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            VideoAdListener it = iterator.next();
            it.onClick(this);
        }
        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi") && VideoAdSession.globalListener != null) {
            // 而且一次加载只上报一次点击
            if (!clickReported) {
                clickReported = true;
                // 调用全局监听器
                VideoAdSession.globalListener.onClick(this);
            }
        }
    }

    public void notifyClosed() {
        Logger.verbose(TAG, this.getName() + "视频" + "  关闭广告");
        // State is reset before any callback runs, so ready and shown already read false inside
        // onClosed.
        resetState();
        // 避免多重转包
        if (!TextUtils.equals(getName(), "multi")) {
            // 调用全局监听器
            if (VideoAdSession.globalListener != null) {
                VideoAdSession.globalListener.onClosed(this);
            }
        }
        Iterator<VideoAdListener> iterator = new ArrayList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            VideoAdListener it = iterator.next();
            it.onClosed(this);
        }
        // All listeners are dropped after a close, so each show needs its listener added again.
        // The ad then reloads itself unless setAutoReload(false) was called.
        this.clearListeners();
        if (this.autoReload) {
            this.load();
        }
    }

    public void recycle() {
        // Cancelling the pending timeout stops a recycled ad from later reporting a timeout
        // failure.
        this.cancelTimeout();
        Iterator<VideoAdListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            VideoAdListener next = iterator.next();
            if (!iterator.hasNext()) {
                iterator.remove();
            }
        }
    }

    /**
     * Clears load and show state without touching listeners or the timeout.
     */
    void resetState() {
        finished = false;
        shown = false;
        ready = false;
        loading = false;
    }

    void clearListeners() {
        Iterator<VideoAdListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            VideoAdListener next = iterator.next();
            iterator.remove();
        }
    }


    /**
     * A limit reported by adHelper comes first; otherwise the ad needs a non-empty unit id.
     */
    public boolean isAvailable() {
        if (adHelper.isLimited()) {
            return false;
        }
        return !TextUtils.isEmpty(this.adUnitId);
    }

    private void initTimeout() {
        if (this.getTimeout() > 0) {
            this.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // A load that already succeeded or failed is left alone; otherwise the load
                    // fails with code 0.
                    if (!VideoAd.this.finished) {
                        VideoAd.this.notifyFail(0,"自定义读取超时");
                    }
                }
            };
        }
    }

    private void cancelTimeout() {
        if (this.timeoutTask != null) {
            VideoAd.timeoutHandler.removeCallbacks(this.timeoutTask);
        }
    }

    /**
     * 平台
     */
    private String platform;

    /**
     * 平台值
     */
    public String getPlatform() {
        return platform;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * 设置关闭广告后是否自动重新加载广告，多平台请求时为false
     *
     * @param autoReload default true.
     */
    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }
}
