// Stand-in for Play Billing's shaded RegularImmutableList; v = the empty list.
package com.google.android.gms.internal.play_billing;

public final class k1_2 extends p0_2 {
    public static final k1_2 v = new k1_2(new Object[0]);

    private final Object[] items;

    private k1_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
