// Stand-in for Dagger's InstanceFactory (kind 6: holds the given context) and the application-context
// factory (other kinds: the application context of the given provider's context).
package core;

import android.content.Context;

import inject.InstanceProvider;

public final class ContextProvider implements InstanceProvider {
    public final int kind;
    public final Object instance;

    public ContextProvider(int kind, Object instance) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public Object get() {
        if (kind == 6) return instance;
        return ((Context) ((InstanceProvider) instance).get()).getApplicationContext();
    }
}
