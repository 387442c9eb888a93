/*
 * Taps the buttons of TestActivity and checks each side effect through fakes: the next started
 * intent, Unity messages, recorded Umeng game events, toasts and IronSource offerwall callbacks.
 * setUp logs AccountKit out, builds the screen and idles the looper so start-up work finishes. It
 * then clears the message and event lists, so only effects of the taps are counted. After each
 * test IronSource is re-initialised, because button10 changes its offerwall state.
 */
package com.game.blast.ball.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    TestActivity screen;
    /**
     * Names of the OfferwallListener methods that were called, in order.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        AccountKit.logOut();
        screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        UnityPlayer.messages.clear();
        UMGameAgent.events.clear();
    }

    @After
    public void resetIronSource() {
        IronSource.init(null, "", IronSource.AD_UNIT.values());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a view by id, then runs the looper so posted work has happened before the next
     * assertion.
     */
    void tap(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Finds buttons by label among the siblings of statusView and clicks every match; each sibling
     * is cast to TextView, so every sibling must be one.
     */
    void tap(String text) {
        ViewGroup root = (ViewGroup) screen.statusView.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (text.equals(((TextView) v).getText().toString())) v.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Consumes the next started intent, so each call sees the following one.
     */
    Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void buttonsRunLoginsAdsLevelEventsGameScreenAndOfferwall() {
        tap(R.id.button2);
        assertEquals("com.facebook.login.LOGIN", next().getAction());
        tap(R.id.button3);
        assertEquals(AccountKitActivity.class.getName(), next().getComponent().getClassName());
        // 4 and 5: the ad keys and unit ids are hidden, so no ad is ever ready and nothing is shown
        tap(R.id.button4);
        tap(R.id.button5);
        assertTrue(UnityPlayer.messages.isEmpty());
        tap(R.id.button8);
        // button8 records four events at once; finishLevel arrives only after 200 ms of looper
        // time.
        assertEquals(Arrays.asList("startLevel ", "failLevel ", "onProfileSignIn ", "setPlayerLevel 10"), UMGameAgent.events);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("finishLevel ", UMGameAgent.events.get(4));
        tap(R.id.button9);
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.button10);
        assertTrue(IronSource.isOfferwallAvailable());
        // A dynamic proxy records every listener method name; because the add result is ANDed with
        // false, any listener method that returns a boolean answers false.
        IronSource.setOfferwallListener((OfferwallListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfferwallListener.class}, (p, m, a) -> heard.add(m.getName()) && false));
        tap(R.id.button12);
        // button12 opens and then closes the offerwall, calling the listener twice.
        assertEquals(Arrays.asList("onOfferwallOpened", "onOfferwallClosed"), heard);
    }

    @Test
    public void layoutHandlersSubscribeRestoreOpenPagesAndCheckInstalled() throws Exception {
        tap("Subscribe");
        // Subscribe ends in a toast reading 3.
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        String json = "{\"productId\":\"p1\"}";
        // The owned purchase recorded on the fake client is what Restore sends, as the JSON in the
        // last Unity message.
        BillingClient.recordOwnedPurchase(new Purchase(json, ""));
        tap("Restore subscriptions");
        assertEquals(json, UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2]);
        tap("Open web page");
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        tap("Open store page");
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        tap("Check app installed");
        // The installed check shows its answer, false here, as toast text.
        assertEquals("false", ShadowToast.getTextOfLatestToast());
    }
}
