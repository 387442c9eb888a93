/*
 * Checks that AppCompatResources loads the app's colours as ColorStateLists and its drawables
 * through the Robolectric application context.
 */
package resources;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import com.game.blast.ball.shooter.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCompatResourcesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsColoursStateListsAndDrawables() {
        assertEquals(0xFF3F51B5, AppCompatResources.getColorStateList(app, R.color.colorPrimary).getDefaultColor());
        ColorStateList states = AppCompatResources.getColorStateList(app, R.color.button_text);
        // Pressed gives white and an empty state set gives the primary colour. A ColorStateList
        // takes the first item that matches, so the selector must list the pressed item before the
        // default one.
        assertEquals(0xFFFFFFFF, states.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(0xFF3F51B5, states.getColorForState(new int[0], 0));
        Drawable icon = AppCompatResources.getDrawable(app, R.drawable.icon_push_small);
        assertTrue(icon.getIntrinsicWidth() > 0);
    }
}
