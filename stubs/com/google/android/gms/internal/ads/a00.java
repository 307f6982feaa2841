// Stand-in for an ad event listener: y receives an event name and its parameters.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface a00 {
    void y(String name, Map params);
}
