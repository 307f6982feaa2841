// Stand-in for Dagger's DoubleCheck: asks its delegate once and keeps the instance.
package inject;

public final class Provider implements InstanceProvider {
    private InstanceProvider delegate;
    private Object instance;

    public Provider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            instance = delegate.get();
            delegate = null;
        }
        return instance;
    }
}
