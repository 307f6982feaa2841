// Stand-in for the measurement client behind FirebaseAnalytics: keeps the events it is sent, in order.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class v2_2 {
    public final List<j2_2> events = Collections.synchronizedList(new ArrayList<>());

    public void c(j2_2 operation) {
        operation.run();
    }
}
