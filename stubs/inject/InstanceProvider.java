// Stand-in for javax.inject.Provider: yields an instance.
package inject;

public interface InstanceProvider {
    Object get();
}
