/*
 * Process-wide singleton that ties a Play Billing manager to the lifecycle of the game's
 * activities. Once registered with the Application, it builds a fresh BillingManager whenever a
 * UnityPlayerActivity or TestActivity is created. It asks that manager for purchases again each
 * time the Unity activity resumes, and ends the manager's connection when either activity is
 * destroyed. The manager reports back through onPurchasesLoaded, which recomputes the premium flag
 * from the full list it is given. purchaseItem relies on onActivityCreated having created a
 * manager first.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.game.blast.ball.shooter.TestActivity;
import com.game.blast.ball.shooter.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

import strings.StringDecoder;

public class BillingLifecycleObserver implements Application.ActivityLifecycleCallbacks, BillingManager.PurchaseListener {

    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private BillingManager manager;

    private boolean premiumOwned;
    private final List<Purchase> purchaseList = new ArrayList<>();

    private BillingLifecycleObserver() {
    }

    /**
     * Lazy singleton through the holder idiom: the JVM initializes InstanceHolder, and so the
     * single instance, on the first call.
     */
    public static BillingLifecycleObserver getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public void purchaseItem(String name) {
        manager.launchPurchaseFlow(name, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onPurchasesLoaded(List<Purchase> purchases) {
        // The flag is reset before the scan so that a list without the matching SKU clears a flag
        // set by an earlier load. It ends true only if at least one purchase's SKU equals the
        // decoded constant.
        premiumOwned = false;
        for (final Purchase purchase : purchases) {
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.toString());
            if (purchase.getSku().equals(StringDecoder.decode(new byte[]{}, ""))) {
                Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                premiumOwned = true;
            }
        }

    }

    public void queryPendingPurchases() {
        // Skips when no manager exists yet or its last setup result was not OK. connectionState
        // starts at -1, so nothing is queried until a setup callback has reported OK.
        if (manager != null && manager.getConnectionState() == BillingClient.BillingResponse.OK) {
            manager.restorePurchases(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof UnityPlayerActivity
                || activity instanceof TestActivity) {
            // Each qualifying creation replaces the current manager, and the new manager opens its
            // own billing connection in its constructor.
            manager = new BillingManager(activity, this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof UnityPlayerActivity) {
            queryPendingPurchases();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof UnityPlayerActivity
                || activity instanceof TestActivity) {
            if (manager != null) {
                manager.destroy();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onReady() {

    }

    private static final class InstanceHolder {
        static final BillingLifecycleObserver instance = new BillingLifecycleObserver();
    }
}
