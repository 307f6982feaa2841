// Stand-in for Play Billing's alternative BillingClient implementation; behaves as PlayBillingClient.
package billing;

import android.content.Context;

import androidx.datastore.preferences.protobuf.k1_2;

import app.game.GameHelper;

public final class ExtendedBillingClient extends PlayBillingClient {
    public ExtendedBillingClient(k1_2 pendingPurchases, Context context, GameHelper listener) {
        super(pendingPurchases, context, listener);
    }

    public ExtendedBillingClient(k1_2 pendingPurchases, Context context) {
        super(pendingPurchases, context, null);
    }
}
