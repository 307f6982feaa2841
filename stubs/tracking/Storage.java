// Stand-in for a tracker service's storage, which can be released.
package tracking;

public interface Storage {
    void release();
}
