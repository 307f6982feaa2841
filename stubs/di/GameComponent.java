// Stand-in for the transport runtime's Dagger component: the providers it is built from.
package di;

import com.google.android.gms.internal.ads.oh;

import core.ContextProvider;
import inject.Provider;

public final class GameComponent {
    public Provider executorProvider;
    public ContextProvider contextProvider;
    public Provider consentProvider;
    public oh sdkProvider;
    public Provider adapterProvider;
    public Provider consentFormProvider;
}
