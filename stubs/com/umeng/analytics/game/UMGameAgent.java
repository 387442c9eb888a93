// Stand-in for Umeng's game analytics (UMGameAgent): keeps each event it is given in `events`, where a run can read it.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMGameAgent {
    /** Each call as its name followed by its arguments, in the order they came. */
    public static final List<String> events = new ArrayList<>();

    /**
     * Every call is only appended here as text, so onEvent(ctx, "a", "b") becomes "onEvent a b";
     * the real agent reports each call to Umeng analytics.
     */
    private static void record(Object... parts) {
        StringBuilder event = new StringBuilder();
        for (Object part : parts) {
            event.append(event.length() == 0 ? "" : " ").append(part);
        }
        events.add(event.toString());
    }

    public static void init(Context context) {
        record("init");
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("onEvent", eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record("onEventValue", eventId, map, value);
    }

    public static void startLevel(String level) {
        record("startLevel", level);
    }

    public static void finishLevel(String level) {
        record("finishLevel", level);
    }

    public static void failLevel(String level) {
        record("failLevel", level);
    }

    public static void onProfileSignIn(String puid) {
        record("onProfileSignIn", puid);
    }

    public static void setPlayerLevel(int level) {
        record("setPlayerLevel", level);
    }
}
