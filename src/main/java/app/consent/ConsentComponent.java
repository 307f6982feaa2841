/*
 * Builds the consent object graph from one Application and exposes the form launcher and the form
 * host. The constructor creates each provider before any provider that takes it as an argument, so
 * every factory receives references that are already assigned. Most providers are wrapped in
 * DoubleCheckProvider, so each yields one cached instance on its first get. The storage handler
 * provider is left unwrapped, so each get on it builds a new ConsentStorageHandler.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.co0;
import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.play_billing.t6_2;

import actions.ActionFactory;
import prefs.PrefsFactory;

public final class ConsentComponent extends BaseComponent {

    public final ConsentComponent selfRef = this;

    public final j10 applicationHolder;
    public final DoubleCheckProvider executorProvider;
    public final DoubleCheckProvider hostProvider;
    public final ConsentStorageHandlerProvider storageHandlerProvider;
    public final DoubleCheckProvider formStoreProvider;
    public final DoubleCheckProvider launcherProvider;
    public final DoubleCheckProvider prefsProvider;

    public ConsentComponent(Application app) {
        applicationHolder = new j10(7, app);
        prefsProvider = DoubleCheckProvider.of(new PrefsFactory(applicationHolder));
        // One executor provider is cached here and later shared with the form component factory in
        // ConsentComponentHolder.
        executorProvider = DoubleCheckProvider.of(DefaultProvider.INSTANCE);

        // The module receives this before the fields assigned below are set.
        ComponentModule module = new ComponentModule(this);
        hostProvider = DoubleCheckProvider.of(new c80(8, module));

        FactoryProvider factoryFac =
                new FactoryProvider(applicationHolder, prefsProvider);

        formStoreProvider = DoubleCheckProvider.of(new t6_2(2));
        DoubleCheckProvider stateProvider =
                DoubleCheckProvider.of(new tr(1, applicationHolder));
        DoubleCheckProvider analyticsProvider =
                DoubleCheckProvider.of(new co0(applicationHolder, stateProvider));
        // Left unwrapped, so every get builds a fresh handler; ConsentComponentHolder also reads
        // this field directly.
        storageHandlerProvider =
                new ConsentStorageHandlerProvider(applicationHolder, prefsProvider, analyticsProvider);

        ActionFactory actionFactory =
                new ActionFactory(formStoreProvider, storageHandlerProvider, prefsProvider);
        ConsentComponentBuilder builder =
                new ConsentComponentBuilder(
                        applicationHolder,
                        executorProvider,
                        prefsProvider,
                        hostProvider,
                        factoryFac,
                        actionFactory,
                        formStoreProvider);
        // Created last because it takes builder and hostProvider, which must already be assigned.
        launcherProvider =
                DoubleCheckProvider.of(
                        new ConsentFormLauncherProvider(
                                prefsProvider, builder, hostProvider));

    }

    @Override
    public final ConsentFormLauncher getConsentLauncher() {
        return (ConsentFormLauncher) launcherProvider.get();
    }

    @Override
    public final ConsentFormHost getConsentHost() {
        return (ConsentFormHost) hostProvider.get();
    }
}
