/*
 * The AtomicReference lets threads set and read the stored answer without a lock.
 */
package app.consent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the last valid consent-info answer from the consent server; null until one arrives.
 */
public final class FormStore {
    public final AtomicReference privacyForm = new AtomicReference();
}
