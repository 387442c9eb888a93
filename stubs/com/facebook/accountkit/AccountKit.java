// Stand-in for Account Kit's AccountKit: keeps the access token of the last successful login and gives its account, posted to the main looper.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

public final class AccountKit {
    static AccessToken currentAccessToken;

    private AccountKit() {
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final AccessToken token = currentAccessToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
                else callback.onSuccess(new Account(token.phoneNumber));
            }
        });
    }

    public static void logOut() {
        currentAccessToken = null;
    }
}
