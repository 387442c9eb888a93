// Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable: an options extension's version, type and bundle.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

/**
 * This stub is not Parcelable, unlike the Play services class, which is.
 */
public class GoogleSignInOptionsExtensionParcelable {
    private final int versionCode;
    private final int type;
    private final Bundle bundle;

    GoogleSignInOptionsExtensionParcelable(int versionCode, int type, Bundle bundle) {
        this.versionCode = versionCode;
        this.type = type;
        this.bundle = bundle;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
