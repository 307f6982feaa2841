// Stand-in for Play Billing's PurchasesResponseListener.
package billing;

import java.util.List;

public interface PurchasesCallback {
    void onPurchases(List list);
}
