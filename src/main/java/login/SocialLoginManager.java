package login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.facebook.AccessToken;
import com.facebook.f_2;
import com.facebook.h_2;
import com.facebook.login.g_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.m_2;

import java.util.Arrays;

import strings.StringDecoder;
import tasks.TaskCompleteListener;
import tasks.TaskResult;
import util.AppUtils;
import util.DialogHelper;
import util.Logger;

public class SocialLoginManager {
    private static String GOOGLE_LOGIN_TYPE = StringDecoder.decode(new byte[] {}, "");
    private static String FACEBOOK_LOGIN_TYPE = StringDecoder.decode(new byte[] {}, "");
    private Activity activity;
    private SocialLoginListener listener;
    private com.facebook.d_2 callbackManager = com.facebook.d_2.a_2.tK();
    private String pendingSource = StringDecoder.decode(new byte[] {}, "");
    private FirebaseAuth firebaseAuth = null;
    private com.google.android.gms.auth.api.signin.c_2 googleSignInClient = null;
    private Dialog progressDialog = null;


    public SocialLoginManager(Activity activity, String idToken) {
        this.activity = activity;
        firebaseAuth = FirebaseAuth.getInstance();
        googleSignInClient = com.google.android.gms.auth.api.signin.a_2.a(activity, new GoogleSignInOptions.a_2(GoogleSignInOptions.aOw).cw(idToken).Ar().At());
        com.facebook.login.f_2.yn().a(callbackManager, new f_2() {
            @Override
            public void onSuccess(Object loginResult) {
                handleLoginResult((g_2) loginResult);
            }

            public void handleLoginResult(g_2 result) {
                try {
                    firebaseLoginWithFacebook(result.ui());
                } catch (Exception e) {
                    notifyError(FACEBOOK_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void b(h_2 exception) {
                notifyError(FACEBOOK_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
            }
        });
    }

    public void setListener(SocialLoginListener listener) {
        this.listener = listener;
    }

    public void loginWithFacebook() {
        pendingSource = StringDecoder.decode(new byte[] {}, "");
        com.facebook.login.f_2.yn().a(activity, Arrays.asList(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")));
    }

    public void googleLogin() {
        pendingSource = StringDecoder.decode(new byte[] {}, "");
        progressDialog = DialogHelper.showProgressDialog(activity);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 2);
    }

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

    private void firebaseLoginWithFacebook(final AccessToken accessToken) {
        Logger.v(StringDecoder.decode(new byte[] {}, "") + accessToken);
        progressDialog = DialogHelper.showProgressDialog(activity);
        AuthCredential credential = com.google.firebase.auth.a_2.dy(accessToken.getToken());
        AppUtils.saveString(activity, StringDecoder.decode(new byte[] {}, ""), accessToken.getUserId());
        firebaseAuth.a(credential).addCompleteListener(new TaskCompleteListener<AuthResult>() {
            @Override
            public void onComplete(TaskResult<AuthResult> task) {
                if (task.isSuccessful()) finishLogin(3, accessToken.getUserId());
                else {
                    notifyError(FACEBOOK_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
                }
            }
        });
    }

    private void firebaseLoginWithGoogle(final GoogleSignInAccount account) {
        AuthCredential credential = m_2.aa(account.Ac(), null);
        if (credential != null) {
            firebaseAuth.a(credential).addCompleteListener(new TaskCompleteListener<AuthResult>() {
                @Override
                public void onComplete(TaskResult<AuthResult> task) {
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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            TaskResult<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.o(data);
            try {
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.b_2.class);
                firebaseLoginWithGoogle(account);
            } catch (Exception e) {
                notifyError(GOOGLE_LOGIN_TYPE, StringDecoder.decode(new byte[] {}, ""));
            }
        } else callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
