// Stand-in for Play Billing's SkuDetails: b = the details JSON, a() = product type.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.b = new JSONObject(originalJson);
    }

    /** getType. */
    public String a() {
        return b.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
