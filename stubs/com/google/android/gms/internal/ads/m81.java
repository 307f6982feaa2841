// Stand-in for the transport runtime's event store, built from the package-name and application-context providers.
package com.google.android.gms.internal.ads;

import inject.InstanceProvider;

public final class m81 implements InstanceProvider {
    public m81(InstanceProvider packageNameProvider, InstanceProvider contextProvider) {
    }

    @Override
    public Object get() {
        return this;
    }
}
