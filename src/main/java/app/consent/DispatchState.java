/*
 * One mutable int, 0 until a caller sets it.
 */
package app.consent;

/**
 * Dispatch state; 2 means the sink is not told.
 */
public final class DispatchState {
    public int state;
}
