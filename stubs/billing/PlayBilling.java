// Stand-in for Play Billing's BillingClient.Builder.
package billing;

import android.content.Context;

import androidx.datastore.preferences.protobuf.k1_2;

import app.game.GameHelper;

public final class PlayBilling {
    private PlayBilling() {}

    public static final class Builder {
        public final Context context;
        public GameHelper listener;
        public k1_2 pendingPurchases;

        public Builder(Context context) {
            this.context = context;
        }

        /** The stand-in sets no option that needs the extended client. */
        public boolean useExtendedClient() {
            return false;
        }
    }
}
