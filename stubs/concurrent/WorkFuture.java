// Stand-in for a listenable future of WorkManager.
package concurrent;

import java.util.concurrent.Future;

public interface WorkFuture extends Future<Object> {
}
