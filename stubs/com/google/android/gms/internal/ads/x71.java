// Stand-in for a shared lambda class; kind 7 = BillingHelper's AcknowledgePurchaseResponseListener (a = response).
package com.google.android.gms.internal.ads;

import com.android.billingclient.api.BillingResult;

public final class x71 {
    public x71(int kind, Object target) {
    }

    /** Kind 7 takes no action: handlePurchase has already applied the purchase before acknowledging it. */
    public void a(BillingResult result) {
    }
}
