/*
 * Thin static wrappers that forward analytics events to UMGameAgent, passing the context and event
 * id straight through with an optional label, a string map of attributes, or an integer value,
 * with no checking or buffering here.
 */
package util;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

public class EventReporter {
    // 统计事件
    public static void trackEventWithLabel (Context context, String eventId, String label) {
        UMGameAgent.onEvent(context, eventId, label);
    }

    // 统计事件
    public static void trackEvent(Context context, String eventId) {
        UMGameAgent.onEvent(context, eventId);
    }

    //参数事件统计
    public static void trackEventWithParams(Context context, String eventId, Map<String, String> map) {
        UMGameAgent.onEvent(context, eventId, map);
    }
    
    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        UMGameAgent.onEventValue(context, eventId, attributes, value);
    }
}
