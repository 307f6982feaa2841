/*
 * Fixed-size list view: get checks bounds against size, not the array length, and the array is
 * kept by reference, not copied.
 */
package app.consent;

/**
 * Read-only list over the first size entries of an array.
 */
public final class ArrayImmutableList extends ImmutableListBase {

    /**
     * Shared empty instance; any get on it throws.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);

    public final transient Object[] array;
    public final transient int size;

    public ArrayImmutableList(int size, Object[] array) {
        this.size = size;
        this.array = array;
    }

    @Override
    public final Object get(int index) {
        // Entries past size stay unreachable even when the array is longer.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return array[index];
    }

    @Override
    public final int size() {
        return size;
    }
}
