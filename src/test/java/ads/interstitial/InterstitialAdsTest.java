/*
 * Checks the interstitial flow against fake network SDKs and the recorded Unity message list.
 * Remote config maps a key to network names and unit ids, and prepare loads each listed network,
 * finishing only when the main looper runs. isReady then reports readiness, and show displays the
 * first network in the list, which loads again after it closes. Each test clears
 * UnityPlayer.messages and reruns InterstitialSetup.init first, so message counts start from zero.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.config.InterstitialSetup;
import ads.config.RemoteConfig;
import com.unity3d.player.UnityPlayer;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    /**
     * Returns the third element of the i-th recorded Unity message; the assertions search it for
     * unit ids and keys.
     */
    static String sent(int i) {
        return UnityPlayer.messages.get(i)[2];
    }

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        InterstitialSetup.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void preparesEachNetworkAndShowsTheFirstReady() {
        RemoteConfig.parseAndApply("{\"groupsTertiary\":{\"k\":{\"items\":"
                + "[{\"name\":\"2\",\"id\":\"i2\"},{\"name\":\"18\",\"id\":\"i18\"}]}}}");
        InterstitialAds.prepare("k");
        // Loading completes only when the main looper runs, so the key is not ready straight after
        // prepare.
        assertFalse(InterstitialAds.isReady("k"));
        ShadowLooper.idleMainLooper();
        assertTrue(InterstitialAds.isReady("k"));
        // One message per configured network, in config order: i2 first, with the key in quotes,
        // then i18.
        assertEquals(2, UnityPlayer.messages.size());
        assertTrue(sent(0).contains("i2") && sent(0).contains("\"k\""));
        assertTrue(sent(1).contains("i18"));

        InterstitialAds.show("k");
        ShadowLooper.idleMainLooper();
        // shown, then loaded again after the close: the first network's
        assertEquals(4, UnityPlayer.messages.size());
        assertTrue(sent(2).contains("i2") && sent(3).contains("i2"));
    }

    @Test
    public void keyWithoutConfigUsesTheIdsAndNetworksWithoutUnitIdStayUnready() {
        // With no config group for "none", prepare falls back to these ids, but neither network
        // has a unit id for the key, so nothing loads and show sends nothing.
        InterstitialAds.setIds(new int[]{18, 2}, false);
        InterstitialAds.prepare("none");
        ShadowLooper.idleMainLooper();
        assertFalse(InterstitialAds.isReady("none"));
        InterstitialAds.show("none");
        ShadowLooper.idleMainLooper();
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void ironSourceInterstitialPreparedTwiceHearsEachEventOnce() {
        // Preparing the same key twice must not make the IronSource listener hear events twice;
        // otherwise the show and the reload below would give four messages instead of two.
        IronSource.init(null, "app-key", IronSource.AD_UNIT.INTERSTITIAL);
        // The unit id for k3 comes from keyValueMap, because the config item lists only the
        // network name.
        InterstitialSetup.keyValueMap.put("k3", "i3");
        RemoteConfig.parseAndApply("{\"groupsTertiary\":{\"k3\":{\"items\":[{\"name\":\"3\"}]}}}");
        InterstitialAds.prepare("k3");
        InterstitialAds.prepare("k3");
        ShadowLooper.idleMainLooper();
        assertTrue(InterstitialAds.isReady("k3"));
        // Clearing here leaves only the messages caused by show.
        UnityPlayer.messages.clear();

        InterstitialAds.show("k3");
        ShadowLooper.idleMainLooper();
        // shown, then loaded again after the close
        assertEquals(2, UnityPlayer.messages.size());
        assertTrue(sent(0).contains("i3") && sent(1).contains("i3"));
    }
}
