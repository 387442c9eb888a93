/*
 * Wraps a Play BillingClient for one activity: it connects on construction, loads purchase
 * history, launches purchase flows and reports results to a PurchaseListener. Every billing action
 * goes through whenConnected, which runs the action at once if connected, or otherwise opens a
 * connection and runs it from the setup callback. History queries arrive in onQueryResult, are
 * wrapped into a PurchasesResult, and pass through handleQueryResult into onPurchasesUpdated.
 * onPurchasesUpdated also receives purchases made through launchBillingFlow. It appends each
 * purchase to the shared list, forwards its JSON to Unity, then hands the whole list to the
 * listener.
 */
package billing;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import util.Logger;

import strings.StringDecoder;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Callbacks to the owner: onReady after the constructor's connection reports OK, and
     * onPurchasesLoaded with the accumulated purchase list after each OK update.
     */
    public interface PurchaseListener {
        void onPurchasesLoaded(List<Purchase> purchases);

        void onReady();
    }

    private final Activity mActivity;
    private BillingClient billingClient;

    private static String TAG = "";
    private static final String defaultArg;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        defaultArg = StringDecoder.decode(new byte[]{}, "");
    }

    private final PurchaseListener listener;

    private boolean connected;
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * Holds the last setup response code. It is -1 until the first onBillingSetupFinished and is
     * set even when setup fails.
     */
    private int connectionState = -1;

    public BillingManager(Activity activity, PurchaseListener listener) {
        Logger.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(this)
                .build();
        Logger.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // Connecting is asynchronous, and this lambda runs only when setup returns OK; it then
        // starts a history load.
        connect(() -> {
            BillingManager.this.listener.onReady();
            Logger.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            restorePurchases(StringDecoder.decode(new byte[]{}, ""));
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // On OK the purchases are appended to the existing list, so the listener also sees earlier
        // entries unless handleQueryResult cleared the list first.
        if (responseCode == BillingClient.BillingResponse.OK) {
            for (final Purchase purchase : purchases) {
                addPurchase(purchase);
            }
            listener.onPurchasesLoaded(this.purchases);
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, "") + responseCode, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, "") + responseCode, Toast.LENGTH_SHORT).show();
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode);
        }
    }

    public void launchPurchaseFlow(String sku, String type) {
        launchPurchase(sku, null, type);
    }

    public void launchPurchase(final String sku,
                               final ArrayList<String> oldSkus,
                               String type) {
        // The call is deferred through whenConnected so that a purchase requested while
        // disconnected still starts once setup succeeds. If setup fails, the flow is never
        // launched.
        whenConnected(() -> startBillingFlow(oldSkus, sku, type));
    }

    private void startBillingFlow(ArrayList oldSkus, String sku, String type) {
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + (oldSkus != null));
        final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(type)
                .setOldSkus(oldSkus)
                .build();
        billingClient.launchBillingFlow(mActivity, flowParams);
    }

    public void destroy() {
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Only a ready client is ended and set to null; a client that never finished connecting
        // stays set.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    private void addPurchase(Purchase purchase) {
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase);
        purchases.add(purchase);
        // Sends each purchase's raw JSON to a Unity GameObject method named by decoded strings,
        // one message per purchase.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), purchase.getOriginalJson());
    }

    private void handleQueryResult(Purchase.PurchasesResult result) {
        if (billingClient != null && result.getResponseCode() == BillingClient.BillingResponse.OK) {
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Clearing the list before the replay makes a history result replace the purchases
            // gathered so far instead of adding to them.
            purchases.clear();
            onPurchasesUpdated(BillingClient.BillingResponse.OK, result.getPurchasesList());
        } else {
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + result.getResponseCode()
                    + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isFeatureSupported() {
        final String feature = StringDecoder.decode(new byte[]{}, "");
        final int responseCode = billingClient.isFeatureSupported(feature);
        if (responseCode != BillingClient.BillingResponse.OK) {
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode);
        }
        return responseCode == BillingClient.BillingResponse.OK;
    }

    public void restorePurchases(final String type) {
        whenConnected(() -> queryPurchasesInternal(type));
    }

    private void queryPurchasesInternal(String type) {
        // For the decoded type that needs a feature check, the query is skipped silently when the
        // feature is unsupported, so no listener callback follows.
        if (type.equals(StringDecoder.decode(new byte[]{}, "")) && !isFeatureSupported()) {
            return;
        }
        billingClient.queryPurchaseHistoryAsync(
                type,
                (responseCode, purchasesList) -> onQueryResult(responseCode, purchasesList)
        );
    }

    private void onQueryResult(int responseCode, List purchasesList) {
        try {
            // PurchasesResult has no public constructor, so it is created reflectively
            Constructor<Purchase.PurchasesResult> constructor = Purchase.PurchasesResult.class.getDeclaredConstructor(int.class, List.class);
            constructor.setAccessible(true);
            // Builds the result from the raw callback values so that handleQueryResult can treat
            // history like a queried result. Any reflection failure is printed and the result is
            // dropped.
            Purchase.PurchasesResult result = constructor.newInstance(responseCode, purchasesList);
            Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode
                    + StringDecoder.decode(new byte[]{}, "") + result.getPurchasesList());
            handleQueryResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect(final Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                Logger.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);
                // onConnected runs only on OK. On failure nothing is retried and connected is not
                // set, so the next whenConnected call starts a new connection.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    connected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
                // The code is recorded after the callback has run, so code inside onConnected
                // still sees the previous state.
                BillingManager.this.connectionState = responseCode;
            }
        });
    }

    private void whenConnected(Runnable ifConnected) {
        // The disconnect callback clears connected, after which the next action reconnects before
        // it runs.
        if (connected) {
            ifConnected.run();
        } else {
            connect(ifConnected);
        }
    }
}
