/*
 * Wires the interstitial layer at startup: a static block registers three ad keys and fills
 * RemoteConfig's per-network unit-id maps and keyValueMap for them, init hands InterstitialAds the
 * network list, an adapter factory and a listener, and onActivity loads every key. The listener
 * turns adapter events into log lines and, for load, show, click and reward, into messages to
 * Unity carrying the ad's name, unit id and instance id. init must run before onActivity, because
 * InterstitialAds builds a key's adapters only once a factory is set.
 */
package ads.config;

import ads.interstitial.Adapter;
import ads.interstitial.InterstitialAdListener;
import ads.interstitial.InterstitialAds;
import util.Logger;
import app.unity.ContextAdapterFactory;
import app.unity.UnityEventSender;
import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterstitialSetup {
    /**
     * Default network order for keys that have no TargetConfig; init passes it to InterstitialAds,
     * which shows the first ready adapter in this order.
     */
    public static int[] networkIds = {15, 18};
    public static String keyPrimary = StringDecoder.decode(new byte[]{}, "");
    public static String keySecondary = StringDecoder.decode(new byte[]{}, "");
    public static String keyTertiary = StringDecoder.decode(new byte[]{}, "");

    public static List<String> keyList = new ArrayList<>();
    public static HashMap<String, String> keyValueMap = new HashMap<>();

    static {
        // A static block runs on first use of the class, so these unit ids are in place before
        // init can make any adapter; facebookIds gets only the primary and secondary keys, while
        // customIds and admobIds get all three.
        keyList.add(keyPrimary);
        keyList.add(keySecondary);
        keyList.add(keyTertiary);
        RemoteConfig.interstitialTargets.facebookIds.put(keyPrimary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.facebookIds.put(keySecondary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.customIds.put(keyPrimary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.customIds.put(keyTertiary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.customIds.put(keySecondary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.admobIds.put(keyPrimary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.admobIds.put(keySecondary, StringDecoder.decode(new byte[]{}, ""));
        RemoteConfig.interstitialTargets.admobIds.put(keyTertiary, StringDecoder.decode(new byte[]{}, ""));
        keyValueMap.put(keyPrimary, StringDecoder.decode(new byte[]{}, ""));
        keyValueMap.put(keyTertiary, StringDecoder.decode(new byte[]{}, ""));
        keyValueMap.put(keySecondary, StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Context ctx) {
        // InterstitialAds.init replaces the ids and recycles any adapters made so far, so setup
        // can run again; no adapter is made here, only later on first use of a key.
        InterstitialAds.init(ctx, networkIds);
        InterstitialAds.setAdapterFactory(new ContextAdapterFactory());
        // Adapter's event methods read this listener at each event, so a listener set later
        // replaces it for all adapters.
        InterstitialAds.setListener(new InterstitialAdListener() {
            @Override
            public void onLoaded(Adapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ad.getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId());
			    // Unity gets the ad name, unit id and instance id, so it can tell which key and
			    // network loaded.
			    UnityEventSender.sendUnityMessage(ad.getName(), StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId(), ad.getInstanceId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onLoadFailed(Adapter ad) {
                // Failures and closes are only logged and never reach Unity.
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClosed(Adapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onShown(Adapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			    UnityEventSender.sendUnityMessage(ad.getName(), StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId(), ad.getInstanceId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onClicked(Adapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			    UnityEventSender.sendUnityMessage(ad.getName(), StringDecoder.decode(new byte[]{}, ""), ad.getAdUnitId(), ad.getInstanceId(), StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRewarded(Adapter ad) {
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String adName = ad.getName();
                // Rewards go through handleAction, which sends only the name, with null unit and
                // instance ids.
                InterstitialSetup.handleAction(adName);
            }
        });
    }
    // An activity is up to show interstitials: load those of every key.
    public static void onActivity(Activity activity){
        for (String key : keyList) {
            // Builds the key's adapters on first use, then asks every adapter of the key to load,
            // not only the first.
            InterstitialAds.prepare(key);
        }
    }
    // An interstitial's reward reaches Unity as the listener's other events do; only its ad name is known here.
    private static void handleAction(String adName){
        UnityEventSender.sendUnityMessage(adName, "", null, null, "");
    }
}
