/*
 * Tests SessionUtils's sharing. share returns false without an activity. With an activity and no
 * target package, it starts a chooser for result with request code 10. isShareReady stays false
 * until 3.5 seconds of main-looper time have passed. createTargetIntent is checked against a
 * resolve entry the test registers: a matching package gives an intent aimed at that activity, any
 * other package gives null, and share with an unmatched package returns false.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SessionUtilsTest {
    /**
     * Each test gets its own activity, built when the test instance is created.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareStartsAChooserAndIsReadyAfterThreeAndAHalfSeconds() {
        assertFalse(SessionUtils.share(null, null, "text"));
        assertTrue(SessionUtils.share(activity, null, "text"));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(10, started.requestCode);
        assertFalse(SessionUtils.isShareReady());
        // Time advances in two steps to pin the delay: 3400 ms is not enough, and 3500 ms in total
        // is.
        ShadowLooper.idleMainLooper(3400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(SessionUtils.isShareReady());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(SessionUtils.isShareReady());
    }

    @Test
    public void targetIntentPointsAtTheMatchingActivityOnly() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.chat";
        info.activityInfo.name = "org.example.chat.Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "org.example.chat";
        // The entry is registered for an intent with an empty action and an empty type, and
        // createTargetIntent's lookup is expected to find it.
        Intent query = new Intent("");
        query.setType("");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(query, info);

        Intent target = SessionUtils.createTargetIntent(activity, "org.example.chat");
        assertEquals("org.example.chat.Share", target.getComponent().getClassName());
        // A package with no resolve entry gives null, and share with that package returns false.
        assertNull(SessionUtils.createTargetIntent(activity, "org.example.none"));
        assertFalse(SessionUtils.share(activity, "org.example.none", "text"));
    }
}
