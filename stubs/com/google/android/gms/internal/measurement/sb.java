// Stand-in for a measurement feature-flag value: a() reads it.
package com.google.android.gms.internal.measurement;

public interface sb {
    Object a();
}
