/*
 * Runs AccountKitLogin against a fake AccountKit and a plain activity, recording each listener
 * callback in calls as a phone string or as "error " plus the message. Without a token, login asks
 * a permission and starts the AccountKit screen for request code 3, and onActivityResult turns the
 * screen's result into a success or an error. With a token, login answers without a screen. setUp
 * logs out first so no token is left from another test.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountKitLoginTest {
    /**
     * Listener callbacks in order; errors carry a prefix so they stand apart from phone numbers.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private AccountKitLogin login;

    @Before
    public void setUp() {
        AccountKit.logOut();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        login = new AccountKitLogin(activity);
        login.setListener(new AccountKitListener() {
            public void onSuccess(String phone) { calls.add(phone); }
            public void onError(String error) { calls.add("error " + error); }
        });
    }

    // the code reads the result under a hidden name, empty at run time
    private void result(Intent data) {
        // Always request code 3 with RESULT_OK; the outcome reaches the listener only after the
        // looper runs.
        login.onActivityResult(3, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Creating the token for country code 1 and number 555 also leaves the fake AccountKit logged
     * in, which the last test relies on; its phone reads +1555.
     */
    private static AccountKitLoginResult loggedIn() {
        return new AccountKitLoginResult(new AccessToken(new PhoneNumber("1", "555")), null, false);
    }

    @Test
    public void loginAsksPermissionStartsScreenAndDeliversPhone() {
        login.login("");
        ShadowActivity shadow = shadowOf(activity);
        assertNotNull(shadow.getLastRequestedPermission());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(AccountKitActivity.class.getName(), started.intent.getComponent().getClassName());
        // A successful result gives the phone as a plus sign, the country code and the number:
        // +1555.
        result(new Intent().putExtra("", loggedIn()));
        assertEquals(Arrays.asList("+1555"), calls);
    }

    @Test
    public void errorCancelledAndMissingResultsEndInOnError() {
        AccountKitError error = new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED);
        // In order: an error result, a cancelled result, an intent without a result and a null
        // intent. The error gives its own message, the cancelled and missing results give an empty
        // one, and the null intent's message is only checked for its prefix.
        result(new Intent().putExtra("", new AccountKitLoginResult(null, error, false)));
        result(new Intent().putExtra("", new AccountKitLoginResult(null, null, true)));
        result(new Intent());
        result(null);
        assertEquals(Arrays.asList("error No account is logged in", "error ", "error "), calls.subList(0, 3));
        assertTrue(calls.get(3).startsWith("error "));
        // the screen reports a login, but fetching the account fails
        result(new Intent().putExtra("", new AccountKitLoginResult(null, null, false)));
        assertEquals("error No account is logged in", calls.get(4));
    }

    @Test
    public void withTokenHandsPhoneOnOrFetchesAccount() {
        loggedIn();
        // With a token present, a login given a phone passes it straight on, and a login without
        // one fetches the account's phone; neither starts the screen.
        login.login("+2999");
        login.login("");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("+2999", "+1555"), calls);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
