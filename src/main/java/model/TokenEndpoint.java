/*
 * Token and URL pair exposed only through getters; nothing in this class assigns either field.
 */
package model;

import serialization.ConfigField;

public class TokenEndpoint extends BaseModel {
    @ConfigField("")
    private String token;
    @ConfigField("")
    private String url;


    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
