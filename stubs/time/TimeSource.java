// Stand-in for a transport-runtime clock choice (role 0); only the role is kept.
package time;

public final class TimeSource {
    public final int a;

    public TimeSource(int role) {
        this.a = role;
    }
}
