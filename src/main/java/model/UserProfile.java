/*
 * User profile record filled through setters and exposed only as JSON through the inherited
 * toString. Each field carries a ConfigField annotation and stays null until its setter runs.
 */
package model;

import serialization.ConfigField;

public class UserProfile extends BaseModel {
    @ConfigField("")
    private String type;
    @ConfigField("")
    private String id;
    @ConfigField("")
    private String name;
    @ConfigField("")
    private String title;
    @ConfigField("")
    private String nickname;


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
