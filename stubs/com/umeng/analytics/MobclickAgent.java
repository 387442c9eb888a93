// Stand-in for Umeng's analytics agent (MobclickAgent): keeps the session calls and scenario it is given where a run can read them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static EScenarioType scenarioType;
    /** "onResume" and "onPause", in the order they came. */
    public static final List<String> sessionEvents = new ArrayList<>();

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        sessionEvents.add("onResume");
    }

    public static void onPause(Context context) {
        sessionEvents.add("onPause");
    }
}
