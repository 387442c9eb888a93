/*
 * Drives the BillingLifecycleObserver instance through real activity lifecycles and a fake
 * BillingClient, reading its private manager and premiumOwned fields by reflection. Owned
 * purchases recorded on the fake client reach Unity as their JSON when the game screen is set up
 * and again after a resume. The observer gets a BillingManager only for the game and test screens,
 * and destroying the game screen releases the manager's client. setUp nulls the manager so that no
 * test sees one left by another.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.game.blast.ball.shooter.AppActivity;
import com.game.blast.ball.shooter.TestActivity;
import com.game.blast.ball.shooter.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingLifecycleObserverTest {
    final BillingLifecycleObserver observer = BillingLifecycleObserver.getInstance();

    /**
     * Opens a private field for reading and writing; the tests use it to inspect and reset state
     * that has no accessors.
     */
    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    Object manager() throws Exception {
        return field(BillingLifecycleObserver.class, "manager").get(observer);
    }

    boolean premium() throws Exception {
        return field(BillingLifecycleObserver.class, "premiumOwned").getBoolean(observer);
    }

    static Purchase purchase(String sku) throws Exception {
        // Builds a purchase whose JSON holds only the product id, with no signature.
        return new Purchase("{\"productId\":\"" + sku + "\"}", "");
    }

    static boolean sent(String json) {
        for (String[] m : UnityPlayer.messages) {
            if (json.equals(m[2])) return true;
        }
        return false;
    }

    @Before
    public void setUp() throws Exception {
        field(BillingLifecycleObserver.class, "manager").set(observer, null);
        UnityPlayer.messages.clear();
    }

    @Test
    public void gameScreenRestoresOwnedPurchaseToUnityAndEndsBillingOnDestroy() throws Exception {
        BillingClient.recordOwnedPurchase(purchase(""));
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Setting up the screen alone sends the owned purchase's JSON and sets premium, with no
        // looper idle needed.
        assertTrue(sent("{\"productId\":\"\"}"));
        assertTrue(premium());
        UnityPlayer.messages.clear();
        // After a pause and resume the purchase JSON is sent again once the looper runs.
        game.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(sent("{\"productId\":\"\"}"));

        observer.purchaseItem("");
        ShadowLooper.idleMainLooper();
        // The purchase attempt ends in a toast reading 3.
        assertEquals("3", ShadowToast.getTextOfLatestToast());

        // The manager is captured before destroy so its billingClient field can still be read
        // afterwards.
        Object manager = manager();
        game.destroy();
        assertNull(field(BillingManager.class, "billingClient").get(manager));
    }

    @Test
    public void onlyTheGameAndTestScreensGetABillingManager() throws Exception {
        // AppActivity is only created and a plain Activity fully set up; neither may produce a
        // manager.
        Robolectric.buildActivity(AppActivity.class).create();
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(manager());
        Robolectric.buildActivity(TestActivity.class).setup();
        assertNotNull(manager());
        // Re-initialises the IronSource fake for all ad units after the test screen's setup and
        // runs the queued work.
        IronSource.init(null, "", IronSource.AD_UNIT.values());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void premiumOnlyForTheOwnedSku() throws Exception {
        // premiumOwned follows only the latest list: a product elsewhere in the list still counts,
        // and a later empty list turns it off again.
        observer.onPurchasesLoaded(Arrays.asList(purchase("other")));
        assertFalse(premium());
        observer.onPurchasesLoaded(Arrays.asList(purchase("other"), purchase("")));
        assertTrue(premium());
        observer.onPurchasesLoaded(Arrays.asList());
        assertFalse(premium());
    }
}
