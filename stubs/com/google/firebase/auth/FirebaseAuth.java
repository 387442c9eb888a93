// Stand-in for Firebase Auth's FirebaseAuth: signs in a credential whose token is non-empty (the user's fields come from the token) and fails otherwise; keeps the signed-in user.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (TextUtils.isEmpty(credential.token)) {
            return Tasks.forException(new IllegalArgumentException("The " + credential.provider + " credential has no token"));
        }
        currentUser = FirebaseUser.fromToken(credential.token);
        return Tasks.forResult(new AuthResult());
    }
}
