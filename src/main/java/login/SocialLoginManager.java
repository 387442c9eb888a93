/*
 * Signs a user into Firebase through Google or Facebook and reports the provider type plus a user
 * id to a SocialLoginListener. The constructor builds the Google client with the given ID token
 * request and registers a Facebook callback on a CallbackManager. googleLogin and
 * loginWithFacebook start the two flows. The host activity must forward onActivityResult, so that
 * request code 2 goes to Google handling and every other code to the CallbackManager. Each
 * provider's credential is then exchanged with FirebaseAuth. finishLogin or notifyError closes the
 * flow and dismisses the loading dialog, unless the activity is finishing or destroyed.
 */
package login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Arrays;

import strings.StringDecoder;
import util.AppUtils;
import util.DialogHelper;
import util.Logger;

public class SocialLoginManager {
    private static String GOOGLE_LOGIN_TYPE = StringDecoder.decode(new byte[] {}, "");
    private static String FACEBOOK_LOGIN_TYPE = StringDecoder.decode(new byte[] {}, "");
    private Activity activity;
    private SocialLoginListener listener;
    /**
     * Collects Facebook activity results; onActivityResult hands it every request code except 2.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private String pendingSource = StringDecoder.decode(new byte[] {}, "");
    private FirebaseAuth firebaseAuth = null;
    private GoogleSignInClient googleSignInClient = null;
    /**
     * Created by googleLogin and firebaseLoginWithFacebook; each call replaces the reference, so
     * dismissProgress closes only the most recent dialog.
     */
    private Dialog progressDialog = null;


    /**
     * idToken goes to requestIdToken, so returned Google accounts carry an ID token that
     * firebaseLoginWithGoogle turns into a credential; email is requested too.
     */
    public SocialLoginManager(Activity activity, String idToken) {
        this.activity = activity;
        firebaseAuth = FirebaseAuth.getInstance();
        googleSignInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(idToken).requestEmail().build());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            // Any exception while exchanging the Facebook token is reported as a Facebook error
            // instead of propagating into the SDK callback.
            public void handleLoginResult(LoginResult result) {
                try {
                    firebaseLoginWithFacebook(result.getAccessToken());
                } catch (Exception e) {
                    notifyError(FACEBOOK_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
                }
            }

            // A cancelled Facebook login produces no listener call.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                notifyError(FACEBOOK_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
            }
        });
    }

    public void setListener(SocialLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Requests two decoded read permissions; the outcome arrives through the CallbackManager once
     * onActivityResult is forwarded.
     */
    public void loginWithFacebook() {
        pendingSource = StringDecoder.decode(new byte[] {}, "");
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")));
    }

    /**
     * Shows a loading dialog before launching the Google account picker under request code 2,
     * which onActivityResult matches.
     */
    public void googleLogin() {
        pendingSource = StringDecoder.decode(new byte[] {}, "");
        progressDialog = DialogHelper.createLoadingDialog(activity);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 2);
    }

    /**
     * Returns early when the activity is destroyed or finishing; isDestroyed exists only from API
     * 17 (JELLY_BEAN_MR1), so older versions test isFinishing alone.
     */
    private void dismissProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Drops the result entirely when the activity is gone, so the listener is never called for a
     * closed screen; otherwise it closes the dialog first, then notifies.
     */
    public void notifySuccess(String type, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        dismissProgress();
        if (listener != null) listener.onLoginSuccess(type, id);
    }

    /**
     * The Facebook user id is saved to preferences under a decoded key before the Firebase
     * exchange, so it is stored even if sign-in then fails.
     */
    private void firebaseLoginWithFacebook(final AccessToken accessToken) {
        Logger.v(StringDecoder.decode(new byte[] {}, "") + accessToken);
        progressDialog = DialogHelper.createLoadingDialog(activity);
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());
        AppUtils.saveString(activity, StringDecoder.decode(new byte[] {}, ""), accessToken.getUserId());
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                // Code 3 selects the Facebook type in finishLogin, and the id reported is the
                // Facebook user id from the token.
                if (task.isSuccessful()) finishLogin(3, accessToken.getUserId());
                else {
                    notifyError(FACEBOOK_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
                }
            }
        });
    }

    private void firebaseLoginWithGoogle(final GoogleSignInAccount account) {
        // Only the Google ID token builds the credential; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        if (credential != null) {
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    // Success reports the Google account id rather than a Firebase user id; code 2
                    // selects the Google type.
                    if (task.isSuccessful()) finishLogin(2, account.getId());
                    else {
                        notifyError(GOOGLE_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
                    }
                }
            });
        } else {
            notifyError(GOOGLE_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
        }
    }

    /**
     * Uses the same activity-state guard as notifySuccess, so errors that arrive after the screen
     * closes are discarded.
     */
    private void notifyError(String type, String error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        dismissProgress();
        if (listener != null) listener.onLoginError(type, error);
    }

    // mã 2 là đăng nhập Google, mã 3 là đăng nhập Facebook
    private void finishLogin(int code, String id) {
        // Any code other than 2 or 3 leaves type as the empty string, which is still passed on to
        // notifySuccess.
        String type = "";
        switch (code) {
            case 2:
                type = GOOGLE_LOGIN_TYPE;
                break;
            case 3:
                type = FACEBOOK_LOGIN_TYPE;
                break;
        }
        notifySuccess(type, id);
    }

    /**
     * Request code 2 is Google; every other code goes to the Facebook CallbackManager, so the
     * Facebook SDK's own request code needs no check here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in failed; that exception, or any
                // exception thrown synchronously inside firebaseLoginWithGoogle, is reported as a
                // Google error by the catch.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseLoginWithGoogle(account);
            } catch (Exception e) {
                notifyError(GOOGLE_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
            }
        } else callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
