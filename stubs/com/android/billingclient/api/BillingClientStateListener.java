// Stand-in for Play Billing 1.x's BillingClientStateListener: hears the connection's set-up and loss.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
