/*
 * Feeds data messages to FbMessagingService and checks what it reports: Umeng game events, the
 * MobclickAgent session calls around them, and how many notifications the shadow
 * NotificationManager holds. Each message carries a type plus JSON maps of titles and contents by
 * language. reset gives AppBootstrap a set-up current activity and clears both event lists, since
 * without a current activity the service reports nothing.
 */
package com.game.blast.ball.shooter.sdk.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import app.AppBootstrap;
import com.google.firebase.messaging.RemoteMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FbMessagingServiceTest {
    /**
     * The service is created once per test instance through its create lifecycle step.
     */
    private final FbMessagingService service = Robolectric.buildService(FbMessagingService.class).create().get();

    @Before
    public void reset() {
        AppBootstrap.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UMGameAgent.events.clear();
        MobclickAgent.sessionEvents.clear();
    }

    /**
     * Builds the bundle the service reads: the type, titles in two languages and contents in one.
     */
    private void receive(String type) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("titles", "{\"en\":\"Hello\",\"fr\":\"Salut\"}");
        data.putString("contents", "{\"en\":\"Play now\"}");
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Counts the notifications held by the shadow of the application's NotificationManager.
     */
    private int posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).size();
    }

    @Test
    public void messageIsReportedAndStopsAtTheHiddenNotificationManagerName() {
        receive("daily");
        // the event id is a hidden string (empty); the label is the message's type
        assertEquals(Collections.singletonList("onEvent  daily"), UMGameAgent.events);
        // The received message is wrapped in an onResume and an onPause of the session.
        assertEquals(Arrays.asList("onResume", "onPause"), MobclickAgent.sessionEvents);
        assertEquals(0, posted());
    }

    @Test
    public void unreadableMessageOrNoActivityReportsNothing() {
        // A type containing a space is not reported as an event, though the session calls still
        // happen.
        receive("two words");
        assertTrue(UMGameAgent.events.isEmpty());
        assertEquals(Arrays.asList("onResume", "onPause"), MobclickAgent.sessionEvents);

        // Without a current activity neither the event nor the session calls occur, and nothing is
        // posted.
        AppBootstrap.currentActivity = null;
        MobclickAgent.sessionEvents.clear();
        receive("daily");
        assertTrue(UMGameAgent.events.isEmpty());
        assertTrue(MobclickAgent.sessionEvents.isEmpty());
        assertEquals(0, posted());
    }
}
