/*
 * Drives SocialLoginManager under Robolectric by handing it activity results directly and
 * recording each listener callback in a shared list. Every result is followed by idling the main
 * looper, so anything the manager posted there runs before the assertions. The tests compare the
 * whole list, so the number and order of callbacks matter as much as their kind. The Google tests
 * check the token and account handling, and the Facebook test checks the request code the flow is
 * started with.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginManagerTest {
    /**
     * Success entries carry the id and error entries do not, so a wrong id shows up as a list
     * mismatch.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private SocialLoginManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new SocialLoginManager(activity, "client-id");
        manager.setListener(new SocialLoginListener() {
            public void onLoginSuccess(String type, String id) { calls.add("ok " + id); }
            public void onLoginError(String type, String error) { calls.add("error"); }
        });
    }

    /**
     * The result code is always RESULT_OK, so only the request code and the intent vary between
     * cases.
     */
    private void result(int code, Intent data) {
        manager.onActivityResult(code, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the extra the way the manager is expected to read it, as a JSON string. For example,
     * google("tok") gives {"id":"g1","idToken":"tok"}, and google("") keeps the key but leaves
     * idToken empty.
     */
    private static Intent google(String idToken) {
        return new Intent().putExtra("googleSignInAccount", "{\"id\":\"g1\",\"idToken\":\"" + idToken + "\"}");
    }

    @Test
    public void googleResultSignsInToFirebase() {
        result(2, google("tok"));
        assertEquals(Arrays.asList("ok g1"), calls);
        assertEquals("tok", FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void googleResultWithoutAccountOrTokenFails() {
        // Three failing inputs: an intent without the extra, no intent at all, and an empty token.
        // Each one must add exactly one error.
        result(2, new Intent());
        result(2, null);
        result(2, google(""));
        assertEquals(Arrays.asList("error", "error", "error"), calls);
    }

    @Test
    public void facebookLoginStartsForResultAndEndsInLoginError() {
        manager.loginWithFacebook();
        // The Facebook flow must start an activity for result with request code 0xface, the same
        // code the results below are sent back with.
        assertEquals(0xface, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        result(0xface, new Intent());
        // with a token it stops at the progress dialog's hidden colour
        result(0xface, new Intent().putExtra("access_token", "t").putExtra("user_id", "u"));
        assertEquals(Arrays.asList("error", "error"), calls);
    }
}
