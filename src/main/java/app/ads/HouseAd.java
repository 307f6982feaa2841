/*
 * Unchecked shared index; BannerClickListener maps any value besides 0 and 1 to the third image.
 */
package app.ads;

/**
 * Index of the house ad shown this launch (0-2), advanced once per launch by Solitaire.
 */
public final class HouseAd {
    public static int index;
}
