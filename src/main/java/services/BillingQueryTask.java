/*
 * Connection handler that acts only on response code 0: it marks the billing helper connected,
 * then queries product details before owned purchases. Any other code returns and leaves connected
 * unchanged.
 */
package services;

import app.solitaire.services.BillingHelper;

import com.android.billingclient.api.BillingResult;

/**
 * Billing connection listener: once connected, fetches the product details and the owned purchases.
 */
public final class BillingQueryTask {
    public final BillingHelper billing;

    public BillingQueryTask(BillingHelper billing) {
        this.billing = billing;
    }

    public final void onBillingSetupFinished(BillingResult result) {
        if (result.responseCode != 0) return;
        BillingHelper billing = this.billing;
        billing.connected = true;
        billing.querySkuDetails();
        billing.queryPurchases();
    }
}
