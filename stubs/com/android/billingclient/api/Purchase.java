// Stand-in for Play Billing 1.x's Purchase: a purchase as the store's JSON gives it, its item read from "productId".
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String originalJson;
    private final JSONObject parsed;

    /**
     * The signature is ignored and not kept, unlike Play Billing's Purchase, which returns it from
     * getSignature.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.parsed = new JSONObject(originalJson);
    }

    public String getSku() {
        return parsed.optString("productId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return originalJson;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        private PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
