// Stand-in for Play Billing's BillingFlowParams (+ Builder, SubscriptionUpdateParams).
package billing;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList skuDetailsList;
    public List productDetailsList;

    public static final class Builder {
        public UpdateParams.Builder updateParamsBuilder;
        public ArrayList skuDetailsList;
    }

    public static final class UpdateParams {
        public static final class Builder {
        }
    }
}
