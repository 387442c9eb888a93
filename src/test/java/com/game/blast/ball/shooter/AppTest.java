/*
 * Checks what application start-up and the launch screens leave behind, reading the static fields
 * of the SDK fakes and of AppBootstrap. The first test inspects the Application's private
 * lifecycle callback list by reflection, along with the recorded Firebase, MobileAds, interstitial
 * and Umeng settings. The second builds each activity in turn and reads the intent it started
 * through the activity's shadow.
 */
package com.game.blast.ball.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import ads.config.InterstitialSetup;
import app.AppBootstrap;
import billing.BillingLifecycleObserver;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import ads.interstitial.InterstitialAds;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Takes the next started intent from the activity's shadow and returns its target class name;
     * the intent is consumed, so a second call sees the following one.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartRegistersBillingAndSetsUpFirebaseAdsAndUmeng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application named in the manifest, and its start-up must have
        // stored itself in App.instance.
        assertSame(app, App.instance);
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        // The observer must be among the registered lifecycle callbacks for activity events to
        // reach billing.
        assertTrue(((List<?>) callbacks.get(app)).contains(BillingLifecycleObserver.getInstance()));
        assertNotNull(FirebaseApp.defaultApp);
        assertEquals("admob-app-id", MobileAds.appId);
        // The same array instance, not an equal copy: the interstitial ads read the setup's
        // network ids directly.
        assertSame(InterstitialSetup.networkIds, InterstitialAds.ids);
        assertEquals("analytics-app-key", UMConfigure.appKey);
        // The Umeng channel is the string form of the configuration's locale.
        assertEquals(app.getResources().getConfiguration().locale.toString(), UMConfigure.channel);
        assertEquals(UMConfigure.DEVICE_TYPE_PHONE, UMConfigure.deviceType);
        assertEquals(MobclickAgent.EScenarioType.E_UM_NORMAL, MobclickAgent.scenarioType);
    }

    @Test
    public void launcherOpensTheGameScreenDirectlyOrThroughProxyAndNative() {
        Activity launcher = Robolectric.buildActivity(AppActivity.class).create().get();
        // The launcher finishes itself after forwarding to the game screen.
        assertTrue(launcher.isFinishing());
        assertEquals(UnityPlayerActivity.class.getName(), started(launcher));

        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The game screen's content root holds a UnityPlayer as its first child, and setup records
        // the activity and its class in AppBootstrap.
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertSame(game, AppBootstrap.currentActivity);
        assertEquals(UnityPlayerActivity.class, AppBootstrap.mainActivityClass);

        Intent extras = new Intent().putExtra("level", 3);
        Activity proxy = Robolectric.buildActivity(UnityPlayerProxyActivity.class, extras).create().get();
        // peek leaves the intent queued, so started(proxy) can still consume it afterwards.
        Intent next = shadowOf(proxy).peekNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started(proxy));
        // Masking checks that the no-animation flag is set whatever other flags the intent
        // carries; the level extra must also be forwarded unchanged.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
        assertEquals(3, next.getIntExtra("level", 0));

        // The native variant also hosts a UnityPlayer, and it replaces mainActivityClass.
        Activity nativeGame = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
        assertTrue(((ViewGroup) nativeGame.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals(UnityPlayerNativeActivity.class, AppBootstrap.mainActivityClass);
    }
}
