/*
 * Sends tap intents straight to FbNotificationBroadcast.onReceive and reads the activity it starts
 * from the application's shadow. reset clears the current activity and points
 * AppBootstrap.mainActivityClass at plain Activity, so an opened screen is recognisable by that
 * class name. Whether anything opens depends on the action extra, on whether a payload replaced
 * it, and on whether a main class is set.
 */
package com.game.blast.ball.shooter.sdk.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.AppBootstrap;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FbNotificationBroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppBootstrap.currentActivity = null;
        AppBootstrap.mainActivityClass = Activity.class;
    }

    // as FbMessagingService builds them: both keys are hidden, so both are ""
    private Intent tap(int action, String payload) {
        Intent broadcast = new Intent().setClass(app, FbNotificationBroadcast.class);
        broadcast.putExtra("", action);
        if (payload != null) {
            broadcast.putExtra("", payload);
        }
        return broadcast;
    }

    /**
     * Delivers the intent synchronously and returns the next started activity, or null if none was
     * started.
     */
    private Intent receive(Intent intent) {
        new FbNotificationBroadcast().onReceive(app, intent);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheMainActivity() {
        AppBootstrap.currentActivity = Robolectric.buildActivity(Activity.class).get();
        UMGameAgent.events.clear();
        Intent opened = receive(tap(10, null));
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        // The whole flag word is compared, so exactly these three flags must be set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, opened.getFlags());
        // One Umeng event whose label is null for a tap without a payload.
        assertEquals(Collections.singletonList("onEvent  null"), UMGameAgent.events);
    }

    @Test
    public void dismissTypedTapOrNoMainClassOpenNothing() {
        // Action 11, the dismiss case, opens nothing, unlike 10.
        assertNull(receive(tap(11, null)));
        // the type is put under the same empty key and replaces the action
        assertNull(receive(tap(10, "daily")));
        // With no main class a tap opens nothing, even with action 10.
        AppBootstrap.mainActivityClass = null;
        assertNull(receive(tap(10, null)));
    }
}
