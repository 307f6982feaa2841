// Stand-in for AdMob's AdSize: width/height in dp; i = BANNER, k = INVALID; a/b = height/width in pixels.
package h3;

import android.content.Context;
import android.util.TypedValue;

public final class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 k = new f_2(0, 0);

    public final int width;
    public final int height;
    /** Marks an anchored adaptive size. */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getHeightInPixels. */
    public int a(Context context) {
        return toPixels(context, height);
    }

    /** getWidthInPixels. */
    public int b(Context context) {
        return toPixels(context, width);
    }

    private static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
