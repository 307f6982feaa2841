/*
 * Static banner and full-screen ad flags shared between the Android ad listeners and the game;
 * recordBannerSize is the single entry the listeners use, storing the measured pixel size and
 * resetting bannerRect to match.
 */
package app.ads;

import com.badlogic.gdx.math.Rectangle;


/**
 * Banner and full-screen ad state. The banner sits in the bottom-left corner; bannerRect is its
 * slot there before any margin, in the same bottom-left coordinates as the display cutouts.
 */
public final class AdState {
    public static int bannerLeftMargin;
    public static int bannerBottomMargin;
    public static int bannerWidth;
    public static int bannerHeight;
    public static final Rectangle bannerRect = new Rectangle();
    public static boolean bannerEnabled = true;
    public static boolean fullScreenAdShowing;
    public static boolean retryScheduled;

    /** Keeps the measured banner size and moves bannerRect to it. */
    public static void recordBannerSize(int width, int height) {
        bannerWidth = width;
        bannerHeight = height;
        layoutBanner(width, height);
    }

    /**
     * Always anchors the rect at the origin, so the margins stay in their own fields and are never
     * folded into it here.
     */
    public static void layoutBanner(int width, int height) {
        bannerRect.set(0.0F, 0.0F, width, height);
    }
}
