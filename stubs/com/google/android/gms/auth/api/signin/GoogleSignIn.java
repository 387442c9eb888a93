// Stand-in for Google Sign-In's GoogleSignIn: makes the client, and reads the signed-in account from the sign-in screen's result Intent (the account's JSON under "googleSignInAccount").
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** Status codes of Google Sign-In: the screen failed, or came back without an account. */
    private static final int SIGN_IN_FAILED = 12500;
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (json == null) return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        try {
            return Tasks.forResult(GoogleSignInAccount.cu(json));
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(SIGN_IN_FAILED));
        }
    }
}
