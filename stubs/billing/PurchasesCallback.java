// Stand-in for Play Billing's PurchasesResponseListener.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesCallback {
    void onPurchases(BillingResult result, List list);
}
