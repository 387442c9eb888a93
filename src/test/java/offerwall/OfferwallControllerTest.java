/*
 * Tests OfferwallController against IronSource. setUp initialises the SDK for the offerwall unit,
 * idles the main looper and clears the log, so each test starts without earlier output. showHeard
 * installs a proxy listener that records each callback's method name, then asks the controller to
 * show the offerwall. One test initialises the controller first and expects an available offerwall
 * that opens and then closes. The other skips init and expects no callback at all.
 */
package offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.game.blast.ball.shooter.App;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfferwallControllerTest {
    final List<String> heard = new ArrayList<>();
    OfferwallController controller;

    @Before
    public void setUp() {
        IronSource.init(null, "", IronSource.AD_UNIT.OFFERWALL);
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
        controller = new OfferwallController(Robolectric.buildActivity(Activity.class).setup().get());
    }

    void showHeard() {
        // Each proxied call returns false: add gives true, and true && false is false. Methods
        // that return a boolean therefore get a valid value, and void methods ignore it.
        IronSource.setOfferwallListener((OfferwallListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OfferwallListener.class}, (p, m, a) -> heard.add(m.getName()) && false));
        controller.showOfferwall();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initSetsUserAndListenerAndShowOpensTheAvailableOfferwall() {
        // channelName is reset right after initOfferwall and before the looper runs. The "u1"
        // assertion therefore shows the user id was read during the init call itself.
        App.channelName = "u1";
        controller.initOfferwall();
        App.channelName = "";
        ShadowLooper.idleMainLooper();
        assertEquals("u1", IronSource.userId);
        assertTrue(IronSource.isOfferwallAvailable());
        // IronSourceOfferwall's listener logged the availability
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "true".equals(l.msg)));
        showHeard();
        assertEquals(Arrays.asList("onOfferwallOpened", "onOfferwallClosed"), heard);
    }

    @Test
    public void unavailableOfferwallIsNotShown() {
        showHeard();
        assertTrue(heard.isEmpty());
    }
}
