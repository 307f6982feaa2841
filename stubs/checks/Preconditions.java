// Stand-in for Play services' Preconditions null checks.
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNullWithMessage(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
