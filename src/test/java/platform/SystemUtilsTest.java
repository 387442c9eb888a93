/*
 * Checks that SystemUtils's static calls act on the activity registered through AppBootstrap.init.
 * Opening a web page starts an ACTION_VIEW intent for the URL. Opening the store starts an intent
 * whose data is the market prefix plus the package. A package never registered reads as not
 * installed, and opening it shows the app's failure toast.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.game.blast.ball.shooter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.AppBootstrap;
import util.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    @Test
    public void callsReachTheirHelpersOnTheCurrentActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This must come before the calls below: they take no activity, so they rely on the one
        // registered here.
        AppBootstrap.init(activity);

        SystemUtils.openWebPage("https://example.org/");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/", web.getDataString());

        SystemUtils.openGooglePlay("org.example.game");
        assertEquals(NetworkUtils.marketUriPrefix + "org.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());

        assertFalse(SystemUtils.isAppInstalled("org.example.missing"));
        SystemUtils.openApp("org.example.missing");
        assertEquals(activity.getString(R.string.open_app_fail), ShadowToast.getTextOfLatestToast());
        SystemUtils.toast("done");
        assertEquals("done", ShadowToast.getTextOfLatestToast());
    }
}
