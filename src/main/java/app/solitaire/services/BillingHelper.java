/*
 * Connects to Play Billing for the single in-app product "solitaire.premium" and turns ads off in
 * the Solitaire activity when a purchase of it is found. The constructor builds the billing client
 * with a GameHelper as the purchase-update listener and starts the connection with a
 * BillingQueryTask. queryPurchases does nothing until connected is true; it then fetches owned
 * purchases and passes each to handlePurchase, which acknowledges and disables ads.
 * querySkuDetails separately caches the product's details in skuDetails.
 */
package app.solitaire.services;

import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.k1_2;

import app.game.GameHelper;

import billing.AcknowledgeParams;
import billing.ExtendedBillingClient;
import billing.PlayBilling;
import billing.PlayBillingClient;
import billing.PurchasesCallback;
import billing.QueryPurchasesCall;
import billing.SkuDetailsListener;
import billing.SkuQuery;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.internal.ads.pa2;
import com.google.android.gms.internal.ads.x71;
import com.google.android.gms.internal.play_billing.j2_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.s0_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import services.BillingQueryTask;

public final class BillingHelper {

    /**
     * Stays null until a querySkuDetails callback delivers a non-empty list.
     */
    public SkuDetails skuDetails;

    /**
     * Starts false and nothing in this class sets it true; while it is false queryPurchases
     * returns without querying.
     */
    public boolean connected;

    public final PlayBillingClient billingClient;

    public final Solitaire activity;
    /**
     * Receives setAdsDisabled calls from both the purchase handling and the empty-purchases case;
     * it may be the same instance as activity.
     */
    public final Solitaire premiumListener;

    public BillingHelper(Solitaire context, Solitaire premiumListener) {
        this.connected = false;

        this.activity = context;
        this.premiumListener = premiumListener;

        // The helper is handed to GameHelper, which becomes the builder's listener for purchase
        // updates.
        GameHelper gameHelper = new GameHelper(this);

        PlayBilling.Builder builder = new PlayBilling.Builder(context);
        builder.listener = gameHelper;
        builder.pendingPurchases = new k1_2(1);
        // Both fields are assigned just above, so neither check can throw here.
        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        builder.pendingPurchases.getClass();
        PlayBillingClient client;
        // The listener was set non-null above, so only this branch runs in this constructor.
        if (builder.listener != null) {
            k1_2 pendingPurchases = builder.pendingPurchases;
            GameHelper listener = builder.listener;
            boolean bl = builder.useExtendedClient();
            client = bl ? new ExtendedBillingClient(pendingPurchases, context, listener) : new PlayBillingClient(pendingPurchases, context, listener);
        } else {
            k1_2 pendingPurchases = builder.pendingPurchases;
            boolean bl = builder.useExtendedClient();
            client = bl ? new ExtendedBillingClient(pendingPurchases, context) : new PlayBillingClient(pendingPurchases, context);
        }
        this.billingClient = client;
        // The connection is started only after billingClient is assigned, so the connection
        // callback can already use the client.
        this.billingClient.startConnection(new BillingQueryTask(this));
    }

    /**
     * A purchase is handled unless its purchaseState is 4; a missing state defaults to 1 and is
     * handled. "acknowledged" defaults to true, so a purchase without that field is never
     * acknowledged but still disables ads.
     */
    public static void handlePurchase(BillingHelper t, Purchase purchase) {
        x71 acknowledgeListener = new x71(7, t);
        boolean bl = purchase.c.optInt("purchaseState", 1) != 4;
        final JSONObject object = purchase.c;
        int n = bl ? 1 : 2;
        if (n == 1) {
            boolean bl2 = object.optBoolean("acknowledged", true);
            if (!bl2) {
                // The token is read from "token", falling back to "purchaseToken" when that key is
                // absent.
                String string = object.optString("token", object.optString("purchaseToken"));
                if (string == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams params = new AcknowledgeParams();
                params.purchaseToken = string;
                t.billingClient.acknowledgePurchase(params, acknowledgeListener);
            }
            // Ads are disabled whether or not an acknowledgement was sent; the acknowledgement
            // result goes to the listener built above.
            t.premiumListener.setAdsDisabled(true);
        }
    }

    public final void queryPurchases() {
        if (this.connected) {
            PurchasesCallback object = new PurchasesCallback() {
                @Override
                public final void onPurchases(List list) {
                    int n = list.size();
                    BillingHelper t = BillingHelper.this;
                    // An empty list turns ads back on, so losing the purchase restores ads on the
                    // next query.
                    if (n == 0) {
                        t.premiumListener.setAdsDisabled(false);
                    } else {
                        for (Purchase purchase : (List<Purchase>) list) {
                            purchase.c.optInt("purchaseState", 1);
                            TextUtils.isEmpty(purchase.c.optString("orderId"));
                            handlePurchase(t, purchase);
                        }
                    }
                }
            };
            PlayBillingClient object2 = this.billingClient;
            boolean bl = object2.isReady();
            // When the client is not ready, the failure is logged and the callback still runs with
            // a fallback list, so the caller's handling always runs.
            if (!bl) {
                object2.logResult(2, 9, com.android.billingclient.api.b_2.l);
                p0_2 ignored = s0_2.s;
                object.onPurchases(com.google.android.gms.internal.play_billing.k1_2.v);
                return;
            }
            if (TextUtils.isEmpty("inapp")) {
                j2_2.f("BillingClient", "Please provide a valid product type.");
                object2.logResult(50, 9, com.android.billingclient.api.b_2.g);
                p0_2 ignored2 = s0_2.s;
                object.onPurchases(com.google.android.gms.internal.play_billing.k1_2.v);
                return;
            }
            // Runs the query off the calling thread with a 30000 ms timeout; a null return means
            // it could not be scheduled, which is logged with the timeout result before the
            // callback gets the fallback list.
            if (PlayBillingClient.runAsync(new QueryPurchasesCall(object2, object), 30000L, new pa2(1, object2, object), object2.getHandler(), object2.getExecutor()) == null) {
                object2.logResult(25, 9, object2.getTimeoutResult());
                p0_2 ignored3 = s0_2.s;
                object.onPurchases(com.google.android.gms.internal.play_billing.k1_2.v);
            }
        }
    }

    /**
     * Requests details for the one product; only the first returned entry is kept, and a null or
     * empty reply leaves any earlier skuDetails unchanged.
     */
    public final void querySkuDetails() {
        ArrayList skuList = new ArrayList();
        skuList.add("solitaire.premium");
        SkuDetailsListener object = new SkuDetailsListener() {
            @Override
            public final void onSkuDetails(BillingResult result, List list) {
                if (list != null && !list.isEmpty()) {
                    BillingHelper.this.skuDetails = (SkuDetails) list.get(0);
                }
            }
        };
        SkuQuery params = new SkuQuery();
        // The query receives its own copy of the list.
        params.skuList = new ArrayList<>(skuList);
        this.billingClient.querySkuDetails(params, object);
    }
}
