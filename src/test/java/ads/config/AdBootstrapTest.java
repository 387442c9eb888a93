/*
 * Drives the video path end to end: RemoteConfig.parseAndApply sets a slot's networks,
 * VideoAdSession loads and shows, and results are checked in listener events and
 * UnityPlayer.messages. Loads finish in main-looper tasks, so tests idle the looper before
 * asserting. setUp clears the reward caps and captured Unity messages and initialises ads with a
 * new activity, so each test starts from the same state.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import adcommon.ConfigStore;
import ads.core.VideoAdListener;
import ads.core.VideoAd;
import ads.core.VideoAdManager;
import ads.core.VideoAdSession;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdBootstrapTest {
    final List<String> heard = new ArrayList<>();

    /**
     * Each event adds a label to heard; fail carries its code so a missing network (-1) and a
     * timeout (0) can be told apart.
     */
    class Recorder implements VideoAdListener {
        public void onLoadStart(VideoAd ad) { heard.add("start"); }
        public void onLoaded(VideoAd ad) { heard.add("loaded"); }
        public void onFail(VideoAd ad, int code, String msg) { heard.add("fail " + code); }
        public void onOpen(VideoAd ad) { heard.add("open"); }
        public void onRewarded(VideoAd ad) { heard.add("rewarded"); }
        public void onClick(VideoAd ad) { heard.add("click"); }
        public void onClosed(VideoAd ad) { heard.add("closed"); }
    }

    /**
     * config("slotA", item) applies {"groupsAll":{"slotA":{"items":[item]}}}; groupsAll feeds the
     * video map, as RemoteConfigTest shows.
     */
    static void config(String slot, String items) {
        RemoteConfig.parseAndApply("{\"groupsAll\":{\"" + slot + "\":{\"items\":[" + items + "]}}}");
    }

    @Before
    public void setUp() {
        ConfigStore.entries.clear();
        UnityPlayer.messages.clear();
        AdBootstrap.initAds(Robolectric.buildActivity(Activity.class).create().get());
    }

    @Test
    public void rewardedVideoFallsThroughToTheNetworkWithAUnitIdAndShows() {
        // Network 15 has no unit id and 18 has unit18; the assertions show the load ends on 18.
        config("slotA", "{\"name\":\"15\"},{\"name\":\"18\",\"id\":\"unit18\"}");
        VideoAdSession.loadVideo("slotA");
        // Not ready until the main looper runs the load's posted work.
        assertFalse(VideoAdSession.isVideoReady("slotA"));
        ShadowLooper.idleMainLooper();
        assertTrue(VideoAdSession.isVideoReady("slotA"));
        // One Unity message per completed load; its third field holds the unit id.
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(UnityPlayer.messages.get(0)[2].contains("unit18"));

        VideoAdSession.showVideo("slotA", new Recorder());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("open", "rewarded", "closed"), heard);
        // opened, then loaded again after the close
        assertEquals(3, UnityPlayer.messages.size());
    }

    @Test
    public void slotGivenOnlyToFacebookLoadsThroughTheFacebookAdWithItsUnitId() {
        config("slotF", "{\"name\":\"15\",\"id\":\"fb-unit\"}");
        VideoAdSession.loadVideo("slotF");
        ShadowLooper.idleMainLooper();
        assertTrue(VideoAdSession.isVideoReady("slotF"));
        assertTrue(UnityPlayer.messages.get(0)[2].contains("fb-unit"));
    }

    @Test
    public void slotWithoutUsableNetworkFailsAndEverySessionHearsIt() {
        // Neither item has a unit id, so the load fails at once with -1, before any looper idling,
        // and both sessions of the slot hear it though only first loads.
        config("slotB", "{\"name\":\"15\"},{\"name\":\"2\"}");
        VideoAdSession first = new VideoAdSession("slotB");
        VideoAdSession second = new VideoAdSession("slotB");
        first.listenWith(new Recorder());
        second.listenWith(new Recorder());
        first.load();
        assertEquals(Arrays.asList("fail -1", "fail -1"), heard);

        // a network that never answers fails when its timeout runs out
        heard.clear();
        AdBootstrap.adUnitMap.put("slotC", "iron");
        config("slotC", "{\"name\":\"3\"}");
        VideoAdSession third = new VideoAdSession("slotC");
        third.listenWith(new Recorder());
        third.load();
        // Nothing after 9 seconds, one fail with code 0 by the 10th: the timeout falls between the
        // two.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(heard.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("fail 0"), heard);
    }

    @Test
    public void adThatGaveItsAllowedRewardsIsSkipped() {
        // the network ads' names are hidden (empty): one reward, a day and a second
        SettingsParser.applyJsonConfig("{\"\":{\"\":1}}");
        // Both items carry unit ids, so without the cap the second load could succeed.
        config("slotD", "{\"name\":\"2\",\"id\":\"u2\"},{\"name\":\"18\",\"id\":\"u18\"}");
        // rewards that earlier tests recorded under the same (kept) activity
        VideoAdManager.getInstance().getOrCreate("slotD").activity
                .getSharedPreferences("ad_limits", 0).edit().clear().commit();
        VideoAdSession.loadVideo("slotD");
        ShadowLooper.idleMainLooper();
        VideoAdSession.showVideo("slotD", new Recorder());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("open", "rewarded", "closed"), heard);

        heard.clear();
        VideoAdSession session = new VideoAdSession("slotD");
        session.listenWith(new Recorder());
        session.load();
        ShadowLooper.idleMainLooper();
        // After one rewarded show the cap is reached, so the next load finds no ad it may use and
        // fails with -1, the same code as a slot without usable networks.
        assertEquals(Arrays.asList("fail -1"), heard);
        assertFalse(session.isReady());
    }
}
