// Stand-in for Account Kit's AccountKitActivity: the login screen, started for a result with its AccountKitConfiguration under ACCOUNT_KIT_ACTIVITY_CONFIGURATION.
package com.facebook.accountkit.ui;

import android.app.Activity;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.AccountKitConfiguration";

    /** What a successful login gives: an authorization code or an access token. */
    public enum ResponseType {
        TOKEN
    }
}
