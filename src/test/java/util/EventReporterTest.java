/*
 * Checks that each EventReporter call reaches UMGameAgent. Each event is recorded as a string: the
 * method name, the event id, then the label, the params map and the value where they are given.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    @Test
    public void eventsReachTheAnalytics() {
        Context context = RuntimeEnvironment.getApplication();
        // The recorded list is static and outlives earlier tests, so clearing it first makes the
        // expected list exact.
        UMGameAgent.events.clear();
        EventReporter.trackEvent(context, "open");
        EventReporter.trackEventWithLabel(context, "push", "news");
        EventReporter.trackEventWithParams(context, "buy", Collections.singletonMap("item", "ball"));
        // The params print in Map toString form, so this entry reads "{level=2}", followed by the
        // value 30.
        EventReporter.onEventValue(context, "score", Collections.singletonMap("level", "2"), 30);
        assertEquals(Arrays.asList("onEvent open", "onEvent push news", "onEvent buy {item=ball}",
                "onEventValue score {level=2} 30"), UMGameAgent.events);
    }
}
