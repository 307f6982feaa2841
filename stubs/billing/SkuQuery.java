// Stand-in for Play Billing's SkuDetailsParams (one-time products).
package billing;

import java.util.ArrayList;

public final class SkuQuery {
    public ArrayList skuList;
}
