package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import com.game.blast.ball.shooter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savesAndReadsAStringAndAFlag() {
        AppUtils.saveString(app, "name", "value");
        AppUtils.saveBoolean(app, "flag", true);
        assertEquals("value", AppUtils.getString(app, "name", "none"));
        assertTrue(AppUtils.getBoolean(app, "flag", false));
        assertEquals("none", AppUtils.getString(null, "name", "none"));
    }

    @Test
    public void dpToPxScalesByDensity() {
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(280 * density), AppUtils.dpToPx(app, 280));
    }
}
