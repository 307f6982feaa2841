// Stand-in for Play Billing's background queryPurchases task: reads the owned purchases and reports them on the
// client's handler.
package billing;

import java.util.List;
import java.util.concurrent.Callable;

public final class QueryPurchasesCall implements Callable<Object> {
    private final PlayBillingClient client;
    private final PurchasesCallback callback;

    public QueryPurchasesCall(PlayBillingClient client, PurchasesCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Object call() {
        final List purchases = PlayBillingClient.ownedPurchases();
        client.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onPurchases(purchases);
            }
        });
        return null;
    }
}
