// Stand-in for Play services' Auth (auth.api): aMU is the Google sign-in API.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {
    public static final com.google.android.gms.common.api.a_2<GoogleSignInOptions> aMU =
            new com.google.android.gms.common.api.a_2<>("Auth.GOOGLE_SIGN_IN_API");

    private a_2() {
    }
}
