// Stand-in for Dagger's DoubleCheck.provider: scopes a provider to one instance.
package scoping;

import inject.InstanceProvider;
import inject.Provider;

public final class Providers {
    private Providers() { }

    public static Provider singleton(InstanceProvider delegate) {
        return delegate instanceof Provider ? (Provider) delegate : new Provider(delegate);
    }
}
