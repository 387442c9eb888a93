// Stand-in for Play Billing 1.x's BillingClient: connects at once and answers unpaid; no purchase flow succeeds, and only purchases a test records are owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** The response codes the client's calls and listeners report. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int SERVICE_DISCONNECTED = -1;
    }

    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context argument is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** A test's own call: the store now holds this purchase for the user. */
    public static void recordOwnedPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Any feature name counts as supported once connected, whereas Play Billing checks the named
     * feature.
     */
    public int isFeatureSupported(String feature) {
        return ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        handler.post(() -> listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null));
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    /**
     * The SKU type is ignored, so every query gets the same recorded purchases.
     */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final List<Purchase> history = new ArrayList<>(ownedPurchases);
        handler.post(() -> historyListener.onPurchaseHistoryResponse(ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED, history));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
