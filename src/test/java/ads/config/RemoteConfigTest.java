/*
 * Feeds one JSON with every channel and group key to RemoteConfig.parseAndApply and checks where
 * each lands, then checks that truncated JSON changes nothing.
 */
package ads.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adcommon.TargetConfig;
import ads.core.VideoAdSession;
import ads.interstitial.InterstitialAds;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Builds {"key":{"enabled":true,"items":[{"name":name,"id":id},{"name":"none"}]}}; the none
     * item names no network and is dropped, so each map entry ends with one id.
     */
    static String group(String key, String name, String id) {
        return "{\"" + key + "\":{\"enabled\":true,\"items\":[{\"name\":\"" + name + "\",\"id\":\"" + id
                + "\"},{\"name\":\"none\"}]}}";
    }

    @Test
    public void parseAndApplySetsEveryAdTypeAndBadJsonChangesNothing() {
        // As the assertions show, nativeChannel feeds the banner ids and flag, rewardChannel the
        // native ids, interstitialChannel the interstitial ids and bannerChannel the video ids and
        // flag; groupsPrimary, groupsSecondary, groupsTertiary and groupsAll feed the banner,
        // native, interstitial and video maps.
        RemoteConfig.parseAndApply("{\"nativeChannel\":{\"names\":[\"18\",\"x\"],\"enabled\":true},"
                + "\"groupsPrimary\":" + group("b", "2", "p2") + ","
                + "\"rewardChannel\":{\"names\":[\"15\"]},"
                + "\"groupsSecondary\":" + group("n", "15", "s15") + ","
                + "\"interstitialChannel\":{\"names\":[\"3\",\"2\"]},"
                + "\"groupsTertiary\":" + group("i", "18", "t18") + ","
                + "\"bannerChannel\":{\"names\":[\"15\",\"18\"],\"enabled\":true},"
                + "\"groupsAll\":{\"v\":{\"items\":[{\"name\":\"15\"}]},\"\":{\"items\":[{\"name\":\"2\"}]}}}");
        // x is no network, so only 18 is kept.
        assertArrayEquals(new int[]{18}, AdConfig.bannerIds);
        assertTrue(AdConfig.bannerFlag);
        assertArrayEquals(new int[]{2}, AdConfig.bannerMap.get("b").ids);
        assertArrayEquals(new int[]{15}, AdConfig.nativeIds);
        assertArrayEquals(new int[]{15}, AdConfig.nativeMap.get("n").ids);
        // Order is kept as given, not sorted.
        assertArrayEquals(new int[]{3, 2}, InterstitialAds.ids);
        TargetConfig target = InterstitialAds.targetMap.get("i");
        assertArrayEquals(new int[]{18}, target.ids);
        assertTrue(target.enabled);
        assertArrayEquals(new int[]{15, 18}, VideoAdSession.videoIds);
        assertTrue(VideoAdSession.videoEnabled);
        assertArrayEquals(new int[]{15}, VideoAdSession.videoMap.get("v").ids);
        assertFalse(VideoAdSession.videoMap.containsKey(""));
        // Each item's id is stored as the key's unit id in its network's map for that ad type.
        assertEquals("p2", RemoteConfig.bannerTargets.customIds.get("b"));
        assertEquals("s15", RemoteConfig.nativeTargets.facebookIds.get("n"));
        assertEquals("t18", RemoteConfig.interstitialTargets.admobIds.get("i"));

        Map<String, TargetConfig> videoMap = VideoAdSession.videoMap;
        // The JSON breaks off after groupsAll, so even bannerChannel, which comes before the
        // break, is not applied: the video map stays the same object and the video ids stay [15,
        // 18].
        RemoteConfig.parseAndApply("{\"bannerChannel\":{\"names\":[\"2\"]},\"groupsAll\":");
        assertSame(videoMap, VideoAdSession.videoMap);
        assertArrayEquals(new int[]{15, 18}, VideoAdSession.videoIds);
    }
}
