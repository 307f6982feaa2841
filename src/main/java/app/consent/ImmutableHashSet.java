/*
 * Immutable set backed by two arrays. elements keeps insertion order for iteration and copying,
 * while table is a linearly probed hash table used only by contains. hashCode and size are
 * precomputed and passed in by whoever builds the set.
 */
package app.consent;

import java.util.Iterator;

public final class ImmutableHashSet extends ImmutableCollectionBase {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Shared empty instance; its zero-length table makes contains return false at once.
     */
    public static final ImmutableHashSet EMPTY_SET =
            new ImmutableHashSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

    public final transient Object[] elements;
    public final transient Object[] table; // probing table
    public final transient int tableMask;
    public final transient int hashCode;
    public final transient int size;

    public ImmutableHashSet(
            int hashCode, int tableMask, int size, Object[] elements, Object[] table) {
        super();
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.tableMask = tableMask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object target) {
        Object[] table = this.table;
        // The early return for an empty table is needed because masking into a zero-length table
        // would index out of range.
        if (target == null || table.length == 0) {
            return false;
        }
        // Smear the hash code, then probe linearly until a match or an empty slot.
        for (int i = (int) (Integer.rotateLeft((int) (target.hashCode() * -862048943L), 15) * 461845907L);
             ;
             i++) {
            // Masking keeps i inside the table; the loop ends only at a match or a null slot, so
            // the table needs at least one empty slot.
            i &= tableMask;
            Object candidate = table[i];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public final void copyIntoArray(Object[] dst) {
        // Copies only the first size entries, so elements may be longer than size.
        System.arraycopy(elements, 0, dst, 0, this.size);
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return size;
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Iterator iterator() {
        // The list view is built on the first iteration and cached in cachedList, so later
        // iterators share it; an empty set uses the shared empty list.
        ImmutableListBase list = this.cachedList;
        if (list == null) {
            int size = this.size;
            if (size == 0) {
                list = ArrayImmutableList.EMPTY;
            } else {
                list = new ArrayImmutableList(size, elements);
            }
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

}
