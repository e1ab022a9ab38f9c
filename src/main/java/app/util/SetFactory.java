package app.util;

import androidx.collection.ArraySet;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * A factory that produces instances of {@link Set}. Depending on the
 * requested capacity, either an ordinary {@link HashSet}, or a
 * lightweight {@link ArraySet} will be created and returned.
 *
 */
public final class SetFactory {
    /**
     * Returns a new {@link Set} with a capacity for at least the
     * specified number of elements (approximately). The load factor
     * used for a new {@link HashSet} is 1.0.
     *
     * @param capacity At least the number of elements that this
     *        collection should hold.
     *
     * @return A new {@link Set}.
     */
    public static Set newSet(int capacity) {
        // Sets of more than 256 elements get a HashSet with load factor 1.0; 256 and below get an
        // ArraySet, so exactly 256 still yields an ArraySet.
        return (capacity > 256)
            ? new HashSet(capacity, 1.0f)
            : new ArraySet(capacity);
    }
}
