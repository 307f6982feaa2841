/*
 * Lazily filled cache of the reflective Firebase Analytics handles, the app's manifest metadata
 * and whether Firebase could be loaded; ConsentStorageHandler fills these on first use.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentState {

  public final AtomicReference analyticsInstance = new AtomicReference<>();

  public final AtomicReference setConsentMethod = new AtomicReference<>();

  public final AtomicReference consentStatusParser = new AtomicReference<>();

  public final AtomicReference consentTypeParser = new AtomicReference<>();

  public final AtomicReference metadataBundle = new AtomicReference<>();

  /**
   * Null until the first lookup, then true or false, so later writes skip the reflective lookup.
   */
  public final AtomicReference firebaseAvailable =
      new AtomicReference<>();

  public final Context context;

  public ConsentState(Application app) {
    this.context = app.getApplicationContext();
  }
}
