// Stand-in for Play Billing's PendingPurchasesParams (kind 1 = one-time products enabled).
package androidx.datastore.preferences.protobuf;

public final class k1_2 {
    public final int kind;

    public k1_2(int kind) {
        this.kind = kind;
    }
}
