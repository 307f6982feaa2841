// Stand-in for a shared lambda class; kind 1 = Play Billing's queryPurchases timeout: logs the timeout result and
// reports no purchases.
package com.google.android.gms.internal.ads;

import billing.PlayBillingClient;
import billing.PurchasesCallback;

import com.google.android.gms.internal.play_billing.k1_2;

public final class pa2 implements Runnable {
    private final PlayBillingClient client;
    private final PurchasesCallback callback;

    public pa2(int kind, PlayBillingClient client, PurchasesCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.logResult(24, 9, client.getTimeoutResult());
        callback.onPurchases(k1_2.v);
    }
}
