/*
 * Builds a new ConsentStorageHandler on every get. It combines the application read from
 * applicationHolder, the cached prefs and analytics bridge, and the shared serial executor.
 * Because it is not wrapped in a DoubleCheckProvider, callers such as ConsentFormProvider each get
 * a separate handler, while the prefs and bridge inside stay the single cached instances.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.measurement.x9;

public final class ConsentStorageHandlerProvider implements AppProvider {

  public final j10 applicationHolder;
  public final DoubleCheckProvider prefsProvider;

  public final DoubleCheckProvider analyticsProvider;

  public ConsentStorageHandlerProvider(
      j10 applicationHolder,
      DoubleCheckProvider prefsProvider,
      DoubleCheckProvider analyticsProvider) {
    this.applicationHolder = applicationHolder;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final ConsentStorageHandler get() {
    Application application = (Application) applicationHolder.s;
    ConsentFormPrefs prefs = (ConsentFormPrefs) prefsProvider.get();
    ConsentAnalyticsBridge bridge = (ConsentAnalyticsBridge) analyticsProvider.get();
    SerialExecutor executor = SharedState.executor;
    x9.j(executor);
    return new ConsentStorageHandler(application, prefs, bridge, executor);
  }
}
