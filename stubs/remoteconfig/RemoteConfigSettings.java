// Stand-in for FirebaseRemoteConfigSettings and its Builder.
package remoteconfig;

public final class RemoteConfigSettings {
    public final long minimumFetchInterval;

    public RemoteConfigSettings(Builder builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static final class Builder {
        /**
         * Starts at 0 in this stub, where the library's builder defaults to 12 hours.
         */
        public long minimumFetchInterval;
    }
}
