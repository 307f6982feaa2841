// Stand-in for libGDX's FillResolutionStrategy: the game view takes all the room its parent offers.
package lifecycle;

import android.view.View;

public class DefaultCallbacks {
    /** Returns {width, height} for the view's measure specs. */
    public int[] calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[] {View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
