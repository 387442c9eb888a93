// Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in account's id, id token, e-mail and name, kept as JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The identifier the account is stored under. */
    public String Af() {
        return id;
    }

    /** The account as JSON, which cu(json) reads back. */
    public String Ah() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("idToken", idToken);
            json.put("email", email);
            json.put("displayName", displayName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static GoogleSignInAccount cu(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("id", null), object.optString("idToken", null),
                object.optString("email", null), object.optString("displayName", null));
    }
}
