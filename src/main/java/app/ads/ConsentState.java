package app.ads;

import app.consent.ConsentFormLauncher;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state for ConsentCallback.
 * Holds the initStarted flag and the consent reference.
 */
public final class ConsentState {
   /**
    * Must be set before ConsentCallback.a runs, which reads it unconditionally.
    */
   public ConsentFormLauncher consentInfo;
   public final AtomicBoolean initStarted = new AtomicBoolean(false);
}
