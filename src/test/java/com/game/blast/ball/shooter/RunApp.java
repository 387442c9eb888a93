/*
 * Walks the chain of activities started from one screen and prints each view tree, as a manual run
 * with no assertions. Each pass builds the activity fully, prints its content view recursively,
 * then takes the next intent that activity started; an activity that starts nothing ends the run.
 */
package com.game.blast.ball.shooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (README): App from the manifest, then the launcher activity, or the
 * one named by -Dscreen, and each activity it starts in turn; prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The screen property names a class in this test's package; AppActivity is used when the
        // property is unset.
        String screen = System.getProperty("screen", "AppActivity");
        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), getClass().getPackage().getName() + "." + screen);
        while (next != null) {
            // asSubclass throws if the started component is not an Activity, which stops the run.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Screens that finished during setup are marked, such as a launcher that only
            // forwards.
            System.out.println("screen: " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
            // Null when the screen started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // Views with no id print none; the others print their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Children are printed depth first, each level indented two more spaces than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
