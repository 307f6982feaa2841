// Stand-in for Play services' Objects.equal.
package checks;

public final class ObjectsCompat {
    private ObjectsCompat() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
