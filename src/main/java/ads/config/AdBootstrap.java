/*
 * Registers one slot key in several per-network id maps when the class loads, then wires the
 * shared video ad session for an Activity. initAds starts VideoAdSession with the network ids,
 * installs an adapter factory and sets one global listener. The listener writes each ad event to
 * the verbose log and forwards load, open and click events to Unity through UnityEventSender. The
 * static block always runs before initAds can execute, so the maps are filled before any session
 * starts.
 */
package ads.config;

import ads.core.VideoAdListener;
import ads.core.VideoAd;
import ads.core.VideoAdSession;

import android.app.Activity;

import app.unity.ActivityAdapterFactory;
import app.unity.UnityEventSender;

import util.Logger;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdBootstrap
{
    public static String placementPrefix = "";

    /**
     * Passed as is to VideoAdSession.init; the trailing comma adds no element, so the array holds
     * two entries.
     */
    public static int[] networkIds = new int[] {15, 18, };
    /**
     * The same key is used for every map in the static block, so one slot resolves to an id in
     * each network's table.
     */
    public static String adUnitKey = StringDecoder.decode(new byte[] {}, "");

    public static Map<String, String> adUnitMap = new HashMap<>();


    static {
        // Runs once at class initialization; each put under the same key replaces any value
        // already stored for it.
        RemoteConfig.videoTargets.customIds.put(adUnitKey, StringDecoder.decode(new byte[] {}, ""));
        RemoteConfig.videoTargets.facebookIds.put(adUnitKey, StringDecoder.decode(new byte[] {}, ""));
        adUnitMap.put(adUnitKey, StringDecoder.decode(new byte[] {}, ""));
        RemoteConfig.videoTargets.admobIds.put(adUnitKey, StringDecoder.decode(new byte[] {}, ""));
    }


    /**
     * Makes three session calls in order: init with the context and network ids, set the adapter
     * factory, then set the global listener.
     */
    public static void initAds(Activity context)
    {
        VideoAdSession.init(context, networkIds);
        VideoAdSession.setAdFactory(new ActivityAdapterFactory());

        // Listen to ad events globally in one place.
        VideoAdSession.setGlobalListener(new VideoAdListener()
        {
            // Only onLoaded, onOpen and onClick forward to Unity; load start, failure, reward and
            // close write a log line and nothing more.
            @Override
            public void onLoaded(VideoAd video)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + video.slotId + StringDecoder.decode(new byte[] {}, "") + video.getAdUnitId());
                // Sends the ad's platform, its current ad unit id and its slot, so the Unity side
                // receives the network and slot with each event.
                UnityEventSender.sendUnityMessage(video.getPlatform(), StringDecoder.decode(new byte[] {}, ""), video.getAdUnitId(), video.slotId, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onLoadStart(VideoAd video)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onFail(VideoAd video, int error, String message)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onOpen(VideoAd video)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + video.slotId + StringDecoder.decode(new byte[] {}, "") + video.getAdUnitId());
                UnityEventSender.sendUnityMessage(video.getPlatform(), StringDecoder.decode(new byte[] {}, ""), video.getAdUnitId(), video.slotId, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onRewarded(VideoAd video)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + video.slotId + StringDecoder.decode(new byte[] {}, "") + video.getAdUnitId());
            }

            @Override
            public void onClick(VideoAd video)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + video.slotId + StringDecoder.decode(new byte[] {}, "") + video.getAdUnitId());
                UnityEventSender.sendUnityMessage(video.getPlatform(), StringDecoder.decode(new byte[] {}, ""), video.getAdUnitId(), video.slotId, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onClosed(VideoAd video)
            {
                Logger.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + video.slotId + StringDecoder.decode(new byte[] {}, "") + video.getAdUnitId());
            }
        });
    }
}
