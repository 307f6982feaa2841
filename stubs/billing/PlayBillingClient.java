// Stand-in for Play Billing's BillingClient. No network, and it answers unpaid: connecting always succeeds, the one
// product solitaire.premium is known, the user owns no purchases, and a launched purchase flow ends with "user
// cancelled". Only a test's own addPurchase call adds an owned purchase; as Play does for a purchase made outside
// the app, the connected client's listener then gets it. Results arrive on the main thread.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.datastore.preferences.protobuf.k1_2;

import app.game.GameHelper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.ads.x71;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;

import services.BillingQueryTask;

public class PlayBillingClient {
    /** The one product the stand-in store sells. */
    public static final String PRODUCT_ID = "solitaire.premium";

    private static final List<Purchase> OWNED = new ArrayList<>();

    /** Test record: the product ids of each purchase flow launched on a connected client, in order. */
    public static final List<String> launchedFlows = new ArrayList<>();

    /** The client that connected last; it hears of purchases added by a test. */
    private static PlayBillingClient connectedClient;

    private final Context context;
    private final GameHelper listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private volatile boolean ready;

    public PlayBillingClient(k1_2 pendingPurchases, Context context, GameHelper listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /**
     * A client can be built here with no listener, and its purchase updates are then dropped,
     * whereas Play's BillingClient.Builder refuses to build a client without a purchases-updated
     * listener.
     */
    public PlayBillingClient(k1_2 pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    /** Test hook: the user now owns this purchase (Play's purchase JSON); the connected client's listener hears of it. */
    public static Purchase addPurchase(String originalJson) throws JSONException {
        final Purchase purchase = new Purchase(originalJson);
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
        final PlayBillingClient client = connectedClient;
        if (client != null && client.ready && client.listener != null) {
            client.handler.post(new Runnable() {
                @Override
                public void run() {
                    List<Purchase> update = new ArrayList<>();
                    update.add(purchase);
                    client.listener.onPurchasesUpdated(b_2.OK, update);
                }
            });
        }
        return purchase;
    }

    /** Test hook: forget every purchase added by addPurchase. */
    public static void clearPurchases() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    static List<Purchase> ownedPurchases() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingQueryTask connectionListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                connectedClient = PlayBillingClient.this;
                connectionListener.onBillingSetupFinished(b_2.OK);
            }
        });
    }

    /** Closes the connection; later calls answer "service disconnected". */
    public void endConnection() {
        ready = false;
    }

    public void querySkuDetails(SkuQuery params, final SkuDetailsListener detailsListener) {
        if (!ready) {
            post(detailsListener, b_2.l, null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        if (params.skuList != null && params.skuList.contains(PRODUCT_ID)) {
            try {
                // These details hold only the product id, the type and the package name, with no
                // price, title or description, unlike the details Play returns from the store
                // listing.
                found.add(new SkuDetails("{\"productId\":\"" + PRODUCT_ID + "\",\"type\":\"inapp\",\"packageName\":\""
                        + context.getPackageName() + "\"}"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(detailsListener, b_2.OK, found);
    }

    private void post(final SkuDetailsListener detailsListener, final BillingResult result, final List list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                detailsListener.onSkuDetails(result, list);
            }
        });
    }

    /** The flow shows nothing and ends at once as cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, FlowParams params) {
        final BillingResult outcome = ready ? b_2.USER_CANCELED : b_2.l;
        if (ready) {
            for (Object details : params.skuDetailsList) {
                launchedFlows.add(((SkuDetails) details).b.optString("productId"));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPurchasesUpdated(outcome, null);
            }
        });
        return ready ? b_2.OK : b_2.l;
    }

    public void acknowledgePurchase(AcknowledgeParams params, final x71 acknowledgeListener) {
        BillingResult result = b_2.l;
        if (ready) {
            result = new BillingResult(8, "Item is not owned by the user.");
            for (Purchase purchase : ownedPurchases()) {
                if (params.purchaseToken.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    result = b_2.OK;
                }
            }
        }
        final BillingResult outcome = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                acknowledgeListener.a(outcome);
            }
        });
    }

    public void logResult(int reason, int operation, BillingResult result) {
        Log.d("BillingClient", "operation " + operation + " reason " + reason + ": " + result);
    }

    public BillingResult getTimeoutResult() {
        return b_2.TIMEOUT;
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "PlayBillingLibrary");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    /**
     * Runs the call on the executor; if it has not finished after the timeout, cancels it and runs onTimeout on
     * the handler. Null when the executor refuses the call.
     */
    public static Future<?> runAsync(Callable<?> call, long timeoutMillis, final Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        final Future<?> future;
        try {
            future = executor.submit(call);
        } catch (RejectedExecutionException e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }
}
