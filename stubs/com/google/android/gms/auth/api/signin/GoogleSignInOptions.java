// Stand-in for Google Sign-In's GoogleSignInOptions: what a sign-in asks for (an id token for a server client id, the e-mail), kept as JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    /**
     * DEFAULT_SIGN_IN asks for nothing in this stub, unlike Google Sign-In, where it requests the
     * user's ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean emailRequested;

    private GoogleSignInOptions(String serverClientId, boolean emailRequested) {
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isEmailRequested() {
        return emailRequested;
    }

    /** The options as JSON, which cv(json) reads back. */
    public String Ap() {
        JSONObject json = new JSONObject();
        try {
            json.put("serverClientId", serverClientId);
            json.put("emailRequested", emailRequested);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static GoogleSignInOptions cv(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInOptions(object.optString("serverClientId", null), object.getBoolean("emailRequested"));
    }

    public static final class Builder {
        private String serverClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            emailRequested = options.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, emailRequested);
        }
    }
}
