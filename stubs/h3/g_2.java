// Stand-in for AdMob's AdView (banner); all behaviour is in i_2 (BaseAdView).
package h3;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
