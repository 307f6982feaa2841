// Stand-in for the transport runtime's backend registry: the context and the creation-context factory backends use.
package privacy;

import inject.InstanceProvider;

public final class ConsentProvider implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final InstanceProvider creationContextProvider;

    public ConsentProvider(InstanceProvider contextProvider, InstanceProvider creationContextProvider) {
        this.contextProvider = contextProvider;
        this.creationContextProvider = creationContextProvider;
    }

    @Override
    public Object get() {
        return this;
    }
}
