// Stand-in for a tracker service holding its storage.
package tracking;

public final class TrackerService {
    public Storage storage;

    public static void checkReady(Storage storage) {
        if (storage == null) {
            throw new IllegalStateException("Storage not created");
        }
    }
}
