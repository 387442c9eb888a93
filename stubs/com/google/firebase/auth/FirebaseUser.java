// Stand-in for Firebase Auth's FirebaseUser: a signed-in user whose fields come from the sign-in token (a JWT's sub, name and email claims; any other token is the uid itself).
package com.google.firebase.auth;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;

    private FirebaseUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    static FirebaseUser fromToken(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                return new FirebaseUser(claims.optString("sub", token), claims.optString("name", null), claims.optString("email", null));
            } catch (IllegalArgumentException | JSONException e) {
                // not a JWT: the token itself names the user
            }
        }
        return new FirebaseUser(token, null, null);
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
