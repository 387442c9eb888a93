/*
 * Runs a rewarded video session for a Unity game and forwards its events to Unity through
 * UnitySendMessage, using the stored target as the payload. show attaches a fresh listener, then
 * either shows right away or loads and sets pendingShow. The listener clears pendingShow on open
 * or failure and sets completed on reward. When the ad closes, onAdClosed sends a reward message
 * (only if completed) and a close message, then recycles the session.
 */
package app.unity;

import ads.core.VideoAdListener;
import ads.core.VideoAd;
import ads.core.VideoAdSession;

import util.Logger;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import strings.StringDecoder;

public class AdLoadController {
    private String TAG = StringDecoder.decode(new byte[]{},  "");
    private Activity activity;
    /**
     * Created in the constructor, so it is non-null for the object's whole lifetime.
     */
    private VideoAdSession controller = null;
    private boolean completed = false;
    private String unityTarget = "";
    private boolean pendingShow = false;

    public AdLoadController(Activity activity, String unityTarget) {
        this.activity = activity;
        this.unityTarget = unityTarget;
        controller = new VideoAdSession(unityTarget);
    }

    /**
     * placementName is ignored; this only starts a load on the session.
     */
    public void stop(String placementName) {
        controller.load();
    }

    public boolean isReady(String placementName){
        return controller != null && controller.isReady();
    }

    public void show(final String placementName){
        setupListener();
        if (isReady(placementName)) {
            controller.show();
        } else {
            // Records that the caller wanted the ad shown, so that a failed load is reported to
            // Unity through notifyError.
            pendingShow = true;
            controller.load();
        }
    }

    private void setupListener() {
        // Reset on each show so that a reward from an earlier ad does not count for this one.
        completed = false;
        controller.listenWith(new VideoAdListener() {

            @Override
            public void onLoaded(VideoAd network) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), unityTarget);
            }

            @Override
            public void onOpen(VideoAd network) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                pendingShow = false;
            }

            @Override
            public void onFail(VideoAd network, int errorCode, String errorMessage) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                notifyError(network.getPlatform());
                pendingShow = false;
            }

            @Override
            public void onClick(VideoAd network) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), unityTarget);
            }

            @Override
            public void onRewarded(VideoAd network) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                // Read only when the ad closes, so rewarded but closed ads still send the reward
                // message.
                completed = true;
            }

            @Override
            public void onLoadStart(VideoAd network) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), unityTarget);
            }

            @Override
            public void onClosed(VideoAd network) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{},  ""));
                onAdClosed();
            }

        });
    }

    public void recycle() {
        if (controller != null) controller.recycle();
    }

    private void onAdClosed() {
        Logger.v(TAG, StringDecoder.decode(new byte[]{},  "") + completed);
        // The reward message goes out only when completed was set; the close message that follows
        // is sent in every case.
        if (completed) UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), unityTarget);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), unityTarget);
        recycle();
    }

    private void notifyError(String network) {
        Logger.v(TAG, StringDecoder.decode(new byte[]{},  "") + network + StringDecoder.decode(new byte[]{},  "") + pendingShow);
        // Failures while no show is pending, such as after a load started by stop, are logged but
        // not sent to Unity.
        if (pendingShow) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},  ""), StringDecoder.decode(new byte[]{},  ""), unityTarget);
        }
    }

}
