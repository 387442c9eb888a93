/*
 * Checks the market intents NetworkUtils builds. With an empty id the URI names the app's own
 * package; otherwise it names the id followed by a trimmed package name. The intent carries
 * exactly the new-task, clear-top and reset-task flags.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    @Test
    public void marketIntentNamesThePackageOrTheMacIdWithTheTrimmedPackage() {
        Application app = RuntimeEnvironment.getApplication();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;

        Intent plain = NetworkUtils.createMarketIntent(app, "", false);
        assertEquals(NetworkUtils.marketUriPrefix + app.getPackageName(), plain.getDataString());
        assertEquals(flags, plain.getFlags());

        Intent tagged = NetworkUtils.createMarketIntent(app, "mac1", false);
        // With the id "mac1", the URI is expected to end in "mac1" followed by
        // "game_blast_ball_shooter".
        assertEquals(NetworkUtils.marketUriPrefix + "mac1game_blast_ball_shooter", tagged.getDataString());
    }
}
