/*
 * Contact record filled only through setters and read back as JSON through the inherited toString;
 * every field carries a ConfigField annotation.
 */
package model;

import serialization.ConfigField;

public class ContactInfo extends BaseModel {
    /**
     * A primitive boolean, so it defaults to false when setVerified is never called, while the
     * string fields stay null until set.
     */
    @ConfigField("")
    private boolean verified;
    @ConfigField("")
    private String firstName;
    @ConfigField("")
    private String lastName;
    @ConfigField("")
    private String phone;
    @ConfigField("")
    private String email;
    @ConfigField("")
    private String id;
    @ConfigField("")
    private String type;


    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
