// Stand-in for Google Sign-In's sign-in client (signin.internal): the sign-in service it is given and its options; no binding.
package com.google.android.gms.auth.api.signin.internal;

import android.os.DeadObjectException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class h_2 implements com.google.android.gms.common.api.a_2.b_2 {
    private final r_2 service;
    private final GoogleSignInOptions options;

    public h_2(r_2 service, GoogleSignInOptions options) {
        this.service = service;
        this.options = options;
    }

    public r_2 getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    public GoogleSignInOptions AD() {
        return options;
    }
}
