// Stand-in for Play Billing's SkuDetailsResponseListener.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetails(BillingResult result, List list);
}
