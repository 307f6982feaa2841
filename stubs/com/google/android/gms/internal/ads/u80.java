// Stand-in for UMP's screen info sent with a consent request: width/height in dp, density, cutout rects.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class u80 {
    public int a;
    public int b;
    public float c;
    public List d;
}
