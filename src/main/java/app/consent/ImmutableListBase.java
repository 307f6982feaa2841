/*
 * A read-only list base with one shared EmptyIterator for every empty iteration, which works
 * because that iterator has no state.
 */
package app.consent;

import java.util.AbstractList;

/**
 * Base of the read-only list views; AbstractList's mutators already throw.
 */
public abstract class ImmutableListBase extends AbstractList {

    public static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();
}
