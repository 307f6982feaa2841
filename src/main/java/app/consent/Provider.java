/*
 * A one-method supplier used to wire dependencies together.
 */
package app.consent;

/**
 * Supplies a value on each get(); whether it is shared is up to the implementation.
 */
public interface Provider {
    Object get();
}
