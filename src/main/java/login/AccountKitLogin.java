/*
 * Runs a phone-number login with Facebook Account Kit and reports the outcome to an
 * AccountKitListener. login first checks for a current access token. Without one, it asks for a
 * runtime permission through Dexter and then launches the Account Kit screen. With one, it either
 * reuses the supplied phone or fetches the current account. The host activity must forward its
 * onActivityResult here, where request code 3 matches the launched screen. A clean result leads to
 * fetchCurrentAccount, and successful paths end in deliverPhone.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import strings.StringDecoder;
import util.DialogHelper;
import util.Logger;

public class AccountKitLogin {
    private Activity activity;
    /**
     * May stay null; each callback site checks it first, so events are dropped without notice
     * until setListener is called.
     */
    private AccountKitListener listener;


    public AccountKitLogin(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AccountKitListener listener) {
        this.listener = listener;
    }

    /**
     * existingPhone is consulted only when a token already exists; empty or equal to a decoded
     * marker, it makes the method fetch the account instead of delivering the phone.
     */
    public void login(final String existingPhone) {
        if (AccountKit.getCurrentAccessToken() == null) {
            // All three Dexter outcomes (granted, denied, or rationale needed) start the login
            // screen, so the permission answer never blocks the login itself.
            Dexter.withActivity(activity).withPermission(StringDecoder.decode(new byte[] {}, "")).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    startLoginActivity();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    startLoginActivity();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    startLoginActivity();
                }
            }).check();
        } else {
            if (TextUtils.isEmpty(existingPhone) || TextUtils.equals(existingPhone, StringDecoder.decode(new byte[] {}, ""))) fetchCurrentAccount();
            else deliverPhone(existingPhone);
        }
    }

    /**
     * Builds a phone login that returns an access token rather than an authorization code, with
     * the initial SMS button on, and starts it under request code 3, which onActivityResult
     * matches; an exception here is swallowed and the listener hears nothing.
     */
    private void startLoginActivity() {
        try {
            final Intent intent = new Intent(activity, AccountKitActivity.class);
            AccountKitConfiguration.AccountKitConfigurationBuilder builder = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
            builder.setEnableInitialSmsButton(true);
            intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, builder.build());
            activity.startActivityForResult(intent, 3);
        } catch (Exception e) {
        }
    }

    /**
     * Asks Account Kit for the account tied to the current token; on success the phone number's
     * text form goes through deliverPhone, and on error the error type's message goes to the
     * listener.
     */
    public void fetchCurrentAccount() {
        try {
            AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                @Override
                public void onSuccess(final Account account) {
                    handleAccount(account);
                }

                public void handleAccount(Account account) {
                    String phoneNumber = account.getPhoneNumber().toString();
                    deliverPhone(phoneNumber);
                }

                @Override
                public void onError(final AccountKitError accountKitError) {
                    Logger.v(StringDecoder.decode(new byte[] {}, ""));
                    if (listener != null) listener.onError(accountKitError.getErrorType().getMessage());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Common exit for success: a null or empty phone becomes an error with a decoded message, so
     * onSuccess only ever receives non-empty text.
     */
    public void deliverPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Logger.e(StringDecoder.decode(new byte[] {}, ""));
            if (listener != null) listener.onError(StringDecoder.decode(new byte[] {}, ""));
        } else {
            if (listener != null) listener.onSuccess(phone);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult; other request codes are ignored,
     * so another handler can share the same result stream.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            try {
                // The result is read from an extra under a decoded key; a null data intent throws
                // here and lands in the catch, which reports the exception message.
                final AccountKitLoginResult result = data.getParcelableExtra(StringDecoder.decode(new byte[] {}, ""));
                if (result == null) {
                    if (listener != null)
                        listener.onError(StringDecoder.decode(new byte[] {}, ""));
                    return;
                }
                // Order matters: an error is checked before cancellation, and only a result with
                // neither triggers the account fetch; both failure branches show a toast as well
                // as notifying the listener.
                if (result.getError() != null) {
                    String toastMessage = result.getError().getErrorType().getMessage();
                    DialogHelper.showToast(activity, toastMessage);
                    if (listener != null)
                        listener.onError(toastMessage);
                } else if (result.wasCancelled()) {
                    String toastMessage = StringDecoder.decode(new byte[] {}, "");
                    DialogHelper.showToast(activity, toastMessage);
                    if (listener != null) listener.onError(toastMessage);
                } else {
                    fetchCurrentAccount();
                }
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(e.getMessage());
            }
        }
    }
}
