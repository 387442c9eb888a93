/*
 * A show reports open, rewarded and closed in that order; a failed load reports a code, -1 or 0 in
 * the tests.
 */
package ads.core;

/**
 * 视频广告的回调，VideoAd 的 notify 方法发出这些事件
 */
public interface VideoAdListener {
    void onLoadStart(VideoAd adModel);

    void onLoaded(VideoAd adModel);

    void onFail(VideoAd adModel, int errCode, String msg);

    void onOpen(VideoAd adModel);

    void onRewarded(VideoAd adModel);

    void onClick(VideoAd adModel);

    void onClosed(VideoAd adModel);
}
