// Stand-in for the transport runtime's creation-context factory: the context backends are created with.
package com.google.android.gms.internal.ads;

import inject.InstanceProvider;

public final class qh implements InstanceProvider {
    public final InstanceProvider contextProvider;

    public qh(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return contextProvider.get();
    }
}
