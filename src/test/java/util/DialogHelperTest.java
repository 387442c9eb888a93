/*
 * Checks that DialogHelper.showToast shows nothing for a finishing activity and shows the text for
 * a live one.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    @Test
    public void toastShowsOnALiveActivityOnly() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // finish() marks the activity as finishing. The null check that follows relies on no toast
        // having been shown earlier in this test.
        controller.get().finish();
        DialogHelper.showToast(controller.get(), "gone");
        assertNull(ShadowToast.getLatestToast());

        DialogHelper.showToast(Robolectric.buildActivity(Activity.class).setup().get(), "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
