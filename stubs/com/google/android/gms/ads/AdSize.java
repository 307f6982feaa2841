// Stand-in for AdMob's AdSize: width/height in dp, and in pixels.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    /** Marks an anchored adaptive size. */
    public boolean d;

    /**
     * There is no range check here, while AdMob's constructor rejects negative sizes other than
     * its full-width and auto-height markers.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, height);
    }

    public int getWidthInPixels(Context context) {
        return toPixels(context, width);
    }

    private static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
