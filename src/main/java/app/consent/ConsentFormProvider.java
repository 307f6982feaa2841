/*
 * Assembles a new ConsentForm on each get. It combines the application, the form config, the
 * shared handler and serial executor, the form store, a fresh storage handler and the prefs. The
 * status tracker comes through a DelegatingProvider, so get works only after
 * ConsentComponentHolder has set that delegate's target.
 */
package app.consent;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.measurement.x9;

public final class ConsentFormProvider implements AppProvider {

  public final Provider applicationProvider;
  public final DoubleCheckProvider configProvider;
  public final Provider storeProvider;
  public final Provider storageHandlerProvider;
  /**
   * Its target is set after this provider is built, and calling get before then throws
   * IllegalStateException.
   */
  public final DelegatingProvider statusProvider;
  public final Provider prefsProvider;

  public ConsentFormProvider(
      j10 application,
      DoubleCheckProvider config,
      DoubleCheckProvider store,
      ConsentStorageHandlerProvider storageHandler,
      DelegatingProvider status,
      DoubleCheckProvider prefs) {
    this.applicationProvider = application;
    this.configProvider = config;
    this.storeProvider = store;
    this.storageHandlerProvider = storageHandler;
    this.statusProvider = status;
    this.prefsProvider = prefs;
  }

  @Override
  public final ConsentForm get() {
    Application application = (Application) applicationProvider.get();
    FormConfig config = (FormConfig) configProvider.get();
    // The handler and executor come from static SharedState fields rather than from injected
    // providers, so every form built here shares the same ones.
    Handler handler = SharedState.handler;
    x9.j(handler);
    SerialExecutor executor = SharedState.executor;
    x9.j(executor);
    return new ConsentForm(
        application,
        config,
        handler,
        executor,
        (FormStore) storeProvider.get(),
        ((ConsentStorageHandlerProvider) storageHandlerProvider).get(),
        (ConsentStatusTracker) statusProvider.get(),
        (ConsentFormPrefs) prefsProvider.get());
  }
}
