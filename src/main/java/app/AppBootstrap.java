/*
 * Static holder filled by the Unity activity's onCreate: a shared Gson, the current activity and
 * that activity's class.
 */
package app;

import android.app.Activity;

import com.google.gson.Gson;

public class AppBootstrap {
    public static Gson gson = new Gson();
    public static Activity currentActivity;
    public static Class<?> mainActivityClass;

    public static void init(Activity activity) {
        currentActivity = activity;
        mainActivityClass = activity.getClass();
    }
}
