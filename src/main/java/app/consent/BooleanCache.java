/*
 * Holds one static, nullable Boolean shared across the process; it starts as null.
 */
package app.consent;

public final class BooleanCache {
    public static Boolean cachedFlag;
}
