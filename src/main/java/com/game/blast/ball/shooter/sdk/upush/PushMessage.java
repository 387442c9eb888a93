/*
 * Carries one parsed push message: a type string, an extra value, and title and content maps keyed
 * by locale. The two maps start out empty, so a message without them yields null texts from
 * pickLocalized.
 */
package com.game.blast.ball.shooter.sdk.upush;

import serialization.ConfigField;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    @ConfigField(name = "")
    private String type;
    @ConfigField(name = "")
    private String extra = null;
    @ConfigField(name = "")
    private Map<String, String> titles = new HashMap<>();
    @ConfigField(name = "")
    private Map<String, String> contents = new HashMap<>();

    public Map<String, String> getTitles() {
        return titles;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getContents() {
        return contents;
    }
}
