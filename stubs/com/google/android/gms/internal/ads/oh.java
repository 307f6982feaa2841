// Stand-in for the transport runtime's package-name factory (kind 3): the package name of the given context.
package com.google.android.gms.internal.ads;

import android.content.Context;

import inject.InstanceProvider;

public final class oh implements InstanceProvider {
    public final InstanceProvider contextProvider;

    public oh(int kind, InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return ((Context) contextProvider.get()).getPackageName();
    }
}
