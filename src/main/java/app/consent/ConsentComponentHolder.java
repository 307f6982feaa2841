/*
 * Holds either a TrackerService or a form component graph built on a ConsentComponent. The second
 * constructor breaks a dependency cycle: it creates an empty DelegatingProvider first and hands it
 * to ConsentFormProvider as the status source. It then fills the delegate's formHolder with the
 * form component provider, so the status resolves only once construction has finished.
 */
package app.consent;

import android.content.Context;

import com.google.android.gms.internal.ads.f6_2;
import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.uu;

import common.Preconditions;

import tracking.Presenter;
import tracking.ServiceHost;
import tracking.Storage;
import tracking.TrackerService;

public class ConsentComponentHolder implements ServiceHost {

  public final Object component;

  @Override
  public Presenter getPresenter() {
    throw null;
  }

  @Override
  public Storage getStorage() {
    throw null;
  }

  /**
   * Expects component to be a TrackerService, and passes its storage to checkReady before
   * releasing it.
   */
  public void dispose() {
    Storage storage = ((TrackerService) component).storage;
    TrackerService.checkReady(storage);
    storage.release();
  }

  @Override
  public logging.Logger getLogger() {
    throw null;
  }

  @Override
  public Context getContext() {
    throw null;
  }

  @Override
  public settings.HostSettings getConfig() {
    throw null;
  }

  public ConsentComponentHolder(TrackerService component) {
    Preconditions.checkNotNull(component);
    this.component = component;
  }


  public ConsentComponentHolder(ConsentComponent consentComponent, HostContext context) {
    // One appProvider per holder, shared by the form provider and the form component factory so
    // both see the same cached object.
    DoubleCheckProvider appProvider = DoubleCheckProvider.of(new f6_2(8, consentComponent.applicationHolder));
    // A null context fails here, before the delegate and the form providers are built.
    if (context == null) {
      throw new NullPointerException("instance cannot be null");
    }
    this.component =
        new DelegatingProvider();
    ConsentFormProvider formProvider = new ConsentFormProvider(consentComponent.applicationHolder,
            appProvider,
            consentComponent.formStoreProvider,
            consentComponent.storageHandlerProvider,
            (DelegatingProvider) component, consentComponent.prefsProvider);
    DoubleCheckProvider formComponentProvider =
        DoubleCheckProvider.of(
            new ConsentFormComponentFactory(consentComponent.applicationHolder,
                    consentComponent.executorProvider,
                    appProvider, consentComponent.prefsProvider,
                    new j10(7, context), new uu(appProvider, formProvider)));
    // The delegate may only be set once.
    if (((DelegatingProvider) component).formHolder != null) {
      throw new IllegalStateException();
    }
    ((DelegatingProvider) component).formHolder = formComponentProvider;
  }
}
