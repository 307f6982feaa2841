// Stand-in for Play Billing's Purchase: c = the purchase JSON (productId, purchaseToken, purchaseState, acknowledged).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}
