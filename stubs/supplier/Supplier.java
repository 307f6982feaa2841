// Stand-in for Dagger's Factory: yields an instance.
package supplier;

public interface Supplier {
    Object get();
}
