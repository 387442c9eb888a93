/*
 * Checks AdLoadController.show against the video ad session. The remote config sets up three
 * units: u1 with network 18 and id a, u2 with network 15 and no id, and u3 with network 2 and id
 * b. The assertions count Unity messages whose body equals the unit name. setUp clears the config
 * store and messages, then boots ads for a fresh activity before applying the config.
 */
package app.unity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import adcommon.ConfigStore;
import ads.config.AdBootstrap;
import ads.config.RemoteConfig;
import ads.core.VideoAdManager;
import ads.core.VideoAdSession;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdLoadControllerTest {
    Activity activity;

    /**
     * Counts recorded messages whose body is exactly the target unit; a body that holds more than
     * the name does not count.
     */
    static int sentFor(String target) {
        int n = 0;
        for (String[] m : UnityPlayer.messages) {
            n += target.equals(m[2]) ? 1 : 0;
        }
        return n;
    }

    @Before
    public void setUp() {
        ConfigStore.entries.clear();
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(Activity.class).create().get();
        AdBootstrap.initAds(activity);
        RemoteConfig.parseAndApply("{\"groupsAll\":{\"u1\":{\"items\":[{\"name\":\"18\",\"id\":\"a\"}]},"
                + "\"u2\":{\"items\":[{\"name\":\"15\"}]},\"u3\":{\"items\":[{\"name\":\"2\",\"id\":\"b\"}]}}}");
    }

    @Test
    public void showOnReadyAdSendsRewardOnlyAfterACompletedAd() {
        VideoAdSession.loadVideo("u1");
        ShadowLooper.idleMainLooper();
        new AdLoadController(activity, "u1").show("p");
        ShadowLooper.idleMainLooper();
        // A completed show sends two messages for u1; closing before the reward, below, sends only
        // one.
        assertEquals(2, sentFor("u1"));

        // dismissed before its reward: only the close message
        UnityPlayer.messages.clear();
        new AdLoadController(activity, "u1").show("p");
        VideoAdManager.getInstance().getOrCreate("u1").notifyClosed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sentFor("u1"));
    }

    @Test
    public void showOnAdNotReadyLoadsAndAFailedLoadSendsTheError() {
        new AdLoadController(activity, "u3").show("p");
        // Showing an unready unit starts a load, and the error message waits until the looper runs
        // the failed load.
        assertEquals(0, sentFor("u3"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, sentFor("u3"));

        new AdLoadController(activity, "u2").show("p");
        // For u2 the message is sent during show itself, without idling the looper.
        assertEquals(1, sentFor("u2"));
    }
}
