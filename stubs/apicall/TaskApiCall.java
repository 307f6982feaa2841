// Stand-in for Play services' TaskApiCall: a remote call and its method key.
package apicall;

public final class TaskApiCall {
    public final RemoteCall execute;
    public final int methodKey;

    TaskApiCall(RemoteCall execute, int methodKey) {
        this.execute = execute;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public RemoteCall execute;
        public int methodKey;

        public final TaskApiCall build() {
            if (execute == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new TaskApiCall(execute, methodKey);
        }
    }
}
