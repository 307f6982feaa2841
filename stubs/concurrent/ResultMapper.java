// Stand-in for Play services' direct task executor: runs each command at once on the calling thread.
package concurrent;

import java.util.concurrent.Executor;

public enum ResultMapper implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
