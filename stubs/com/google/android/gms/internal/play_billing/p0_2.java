// Stand-in for Play Billing's shaded ImmutableList base.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class p0_2 extends AbstractList<Object> {
}
