// Stand-in for Google Sign-In's sign-in service (signin.internal): a(callbacks, options) answers through the callbacks.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface r_2 {
    void a(d_2 callbacks, GoogleSignInOptions options) throws RemoteException;
}
