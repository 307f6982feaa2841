/*
 * Four mutable pixel edges of one cutout, each 0 until set.
 */
package app.consent;

/**
 * One display cutout's bounds in pixels.
 */
public final class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
