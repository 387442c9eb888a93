/*
 * Tests AppUtils's preference helpers, dp conversion and app launching under Robolectric.
 * installLauncher registers a package's Main activity with a MAIN/LAUNCHER filter in the shadow
 * package manager, so a launch intent can be resolved for that package. The launch test expects
 * that activity to be started for a registered package. For a package never registered, it expects
 * the app's open-failure toast.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.game.blast.ball.shooter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes a package with a launcher activity known to the package manager. */
    static void installLauncher(String packageName) {
        // The activity's class name is the package plus ".Main"; the launch test checks for
        // exactly that name.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // MAIN together with LAUNCHER is the pair a launch-intent lookup for a package matches.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void savesAndReadsAStringAndAFlag() {
        AppUtils.saveString(app, "name", "value");
        AppUtils.saveBoolean(app, "flag", true);
        assertEquals("value", AppUtils.getString(app, "name", "none"));
        assertTrue(AppUtils.getBoolean(app, "flag", false));
        // A null context must give back the default rather than fail.
        assertEquals("none", AppUtils.getString(null, "name", "none"));
    }

    @Test
    public void dpToPxScalesByDensity() {
        float density = app.getResources().getDisplayMetrics().density;
        // The expected value is rounded: at density 1.0 it is 280, and at 1.5 it would be 420.
        assertEquals(Math.round(280 * density), AppUtils.dpToPx(app, 280));
    }

    @Test
    public void launchAppStartsAnInstalledAppAndToastsForAMissingOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installLauncher("org.example.other");

        // Installed here means known to the shadow package manager; org.example.missing was never
        // registered.
        assertTrue(AppUtils.isAppInstalled(activity, "org.example.other"));
        AppUtils.launchApp(activity, "org.example.other");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.other.Main", started.getComponent().getClassName());

        assertFalse(AppUtils.isAppInstalled(activity, "org.example.missing"));
        AppUtils.launchApp(activity, "org.example.missing");
        assertEquals(app.getString(R.string.open_app_fail), ShadowToast.getTextOfLatestToast());
    }
}
