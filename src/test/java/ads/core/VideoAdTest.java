/*
 * Checks VideoAd's load timeout with SilentAd, which never reports: a second load restarts the
 * timer, and the timeout's fail reaches the ad's own listener before the global one.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    final List<String> heard = new ArrayList<>();

    class FailRecorder implements VideoAdListener {
        final String who;
        FailRecorder(String who) { this.who = who; }
        public void onLoadStart(VideoAd ad) { }
        public void onLoaded(VideoAd ad) { }
        public void onFail(VideoAd ad, int code, String msg) { heard.add(who + " fail " + code); }
        public void onOpen(VideoAd ad) { }
        public void onRewarded(VideoAd ad) { }
        public void onClick(VideoAd ad) { }
        public void onClosed(VideoAd ad) { }
    }

    /** A network that never answers: only the timeout ends its load. */
    static class SilentAd extends VideoAd {
        /**
         * No activity is passed; this ad's show does nothing.
         */
        SilentAd() { super(null, "slot"); }
        public String getName() { return "silent"; }
        public String getAdUnitId() { return "unit"; }
        public boolean isLoaded() { return false; }
        public void show() { }
    }

    static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @After
    public void tearDown() {
        // The global listener is static, so it is cleared to keep it out of later tests.
        VideoAdSession.setGlobalListener(null);
    }

    @Test
    public void loadingAgainRestartsTheTimeoutAndItsFailureReachesTheGlobalListener() {
        VideoAd ad = new SilentAd();
        ad.addListener(new FailRecorder("ad"));
        VideoAdSession.setGlobalListener(new FailRecorder("global"));
        ad.load();
        idle(5);
        // Loading again at 5 s restarts the timer: the first would have fired at 10 s, yet nothing
        // is heard by 14 s, and the fail comes by 15 s, 10 s after the second load.
        ad.load();
        idle(9);
        assertTrue(heard.isEmpty());
        idle(1);
        assertEquals(Arrays.asList("ad fail 0", "global fail 0"), heard);
    }
}
