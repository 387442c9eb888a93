// Stand-in for Play Billing 1.x's PurchaseHistoryResponseListener: hears the purchases a history query found.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
