/*
 * Public entry point for video ads, offering a static API and a per-slot instance API over the
 * same VideoAdManager cache. The static setters store the platform ids, the per-slot map, the
 * global listener and the adapter factory; MultiVideoAd reads the ids and map when it is
 * constructed. The static helpers and instance methods fetch the slot's ad through getOrCreate.
 * They do nothing, or return false, when init has not created the manager. listenWith wraps a
 * caller's listener so that each callback type reaches it at most once.
 */
package ads.core;

import util.Logger;
import adcommon.TargetConfig;
import android.app.Activity;

import java.util.Map;

/**
 * 视频广告接口
 */
public class VideoAdSession {
    public static VideoAdListener globalListener;
    public static boolean videoEnabled;
    public static int[] videoIds;
    /**
     * When false, new sessions get no ad, and every instance method then does nothing or returns
     * false.
     */
    public static boolean enabled = true;
    private VideoAd videoAd;
    private VideoAdListener listener;
    private VideoAdManager manager;
    private CallbackFlags callbackFlags;
    public static Map<String, TargetConfig> videoMap;

    public static void setGlobalListener(VideoAdListener l) {
        globalListener = l;
    }

    public static void init(Activity activity, int[] ids) {
        VideoAdManager.init(activity);
        // Creates the manager first and then sets the ids; a null ids array leaves any previous
        // ids in place.
        setVideoIds(ids);
    }
    public static void setVideoIds(int[] ids)
    {
        if (ids == null) {
            return;
        }
        videoIds = ids;
        // Logs the current videoEnabled, which is why setVideoIdsFlag sets the flag before calling
        // this method.
        Logger.setIds("video", ids,videoEnabled);
    }
    public static void setVideoMap(Map<String, TargetConfig> videoMap) {
        if (videoMap == null) {
            return;
        }
        VideoAdSession.videoMap = videoMap;
        Logger.setMap("video", videoMap);
    }
    public static void setAdFactory(ActivityAdapterFactoryBase factory) {
        MultiVideoAd.adFactory = factory;
    }

    /**
     * Creates the slot's ad on first use and then starts its load; without init, nothing happens.
     */
    public static void loadVideo(String slotName) {
        VideoAdManager mgr = VideoAdManager.getInstance();
        if (mgr != null) {
            VideoAd ad = mgr.getOrCreate(slotName);
            ad.load();
        }
    }

    /**
     * Asking about an unknown slot creates and caches that slot's ad as a side effect.
     */
    public static boolean isVideoReady(String slotName) {
        VideoAdManager mgr = VideoAdManager.getInstance();
        if (mgr != null) {
            VideoAd ad = mgr.getOrCreate(slotName);
            if (ad != null) {
                return ad.isLoaded();
            }
        }
        return false;
    }

    /**
     * Show video ad
     *
     * @param slotName video slot name
     * @param listener video ad callbacks
     */
    public static void showVideo(String slotName,
                                 VideoAdListener listener) {
        VideoAdManager mgr = VideoAdManager.getInstance();
        if (mgr != null) {
            VideoAd ad = mgr.getOrCreate(slotName);
            // The listener is added only when the ad is ready; otherwise it is not registered and
            // nothing is shown.
            if (ad != null && ad.isLoaded()) {
                ad.addListener(listener);
                ad.show();
            }
        }
    }

    /**
     * Fields stay null when the session is disabled or the manager is missing, and the instance
     * methods check for that.
     */
    public VideoAdSession(String slotName) {
        if (!enabled) {
            return;
        }
        this.manager = VideoAdManager.getInstance();
        if (manager != null) {
            this.videoAd = manager.getOrCreate(slotName);
        }
    }

    public void load() {
        if (videoAd == null) {
            return;
        }
        videoAd.load();
    }

    public void listenWith(final VideoAdListener listener) {
        if (videoAd == null) {
            return;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.callbackFlags != null) {
            this.callbackFlags = null;
        }
        // A fresh set of flags and the new listener replace the old ones. Any earlier wrapper
        // still on the ad reads these same fields, so it forwards to the newest listener and
        // shares its flags.
        this.callbackFlags = new CallbackFlags();
        this.listener = listener;
        videoAd.addListener(new VideoAdListener() {
            @Override
            public void onLoadStart(VideoAd adModel) {
                // Each callback checks and sets its own flag. For example, a second onLoaded after
                // an auto-reload is not forwarded until listenWith is called again.
                if (null != callbackFlags && null != VideoAdSession.this.listener
                        && !callbackFlags.notifiedStart) {
                    callbackFlags.notifiedStart =true;
                    VideoAdSession.this.listener.onLoadStart(adModel);
                }
            }

            @Override
            public void onLoaded(VideoAd adModel) {
                if (null != callbackFlags && null != VideoAdSession.this.listener &&
                !callbackFlags.notifiedLoaded) {
                    callbackFlags.notifiedLoaded = true;
                    VideoAdSession.this.listener.onLoaded(adModel);
                }
            }

            @Override
            public void onFail(VideoAd adModel, int errCode, String msg)
            {
                if (null != callbackFlags && null != VideoAdSession.this.listener &&
                        !callbackFlags.notifiedFail) {
                    callbackFlags.notifiedFail=true;
                    VideoAdSession.this.listener.onFail(adModel, errCode, msg);
                }
            }

            @Override
            public void onOpen(VideoAd adModel) {
                if (null != callbackFlags && null != VideoAdSession.this.listener &&
                        !callbackFlags.notifiedOpen) {
                    callbackFlags.notifiedOpen = true;
                    VideoAdSession.this.listener.onOpen(adModel);
                }
            }

            @Override
            public void onRewarded(VideoAd adModel) {
                if (null != callbackFlags && null != VideoAdSession.this.listener &&
                        !callbackFlags.notifiedRewarded) {
                    callbackFlags.notifiedRewarded = true;
                    VideoAdSession.this.listener.onRewarded(adModel);
                }
            }

            @Override
            public void onClick(VideoAd adModel) {
                if (null != callbackFlags && null != VideoAdSession.this.listener && !
                        callbackFlags.notifiedClick) {
                    callbackFlags.notifiedClick = true;
                    VideoAdSession.this.listener.onClick(adModel);
                }
            }

            @Override
            public void onClosed(VideoAd adModel) {
                if (null != callbackFlags && null != VideoAdSession.this.listener && !
                        callbackFlags.notifiedClose) {
                    callbackFlags.notifiedClose = true;
                    VideoAdSession.this.listener.onClosed(adModel);
                }
            }
        });
    }

    public void show() {
        // Plays only when isReady(), so a call made before the load finishes is ignored.
        if (isReady()) {
            videoAd.show();
        }
    }

    public boolean isReady() {
        return videoAd != null && videoAd.isLoaded();
    }

    public void recycle() {
        if (videoAd != null) {
            videoAd.recycle();
        }
    }



    /**
     * 设置视频广告位相关信息
     * @param ids 广告配置的平台id集合
     * @param flag 视频广告标志位
     */
    public static void setVideoIdsFlag(int[] ids ,boolean flag) {
        // A null ids array leaves both the ids and the flag unchanged. Otherwise the flag is set
        // first, so setVideoIds logs the new value.
        if (ids == null) {
            return;
        }
        videoEnabled = flag;
        setVideoIds(ids);
    }
}
