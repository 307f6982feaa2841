// Stand-in for AdMob's client-side holder of the ads utility (b).
package s3;

import com.google.android.gms.internal.ads.d12;

public final class g_2 {
    public static final d12 b = new d12();

    private g_2() {}
}
