/*
 * Two collection helpers: one builds a StringBuilder sized from an element count, and one runs
 * contains but returns false instead of throwing.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class SafeCollections {

    public static StringBuilder newBoundedBuilder(int size) {
        Preconditions2.checkNonnegative(size, "size");
        // Multiplies in long to avoid int overflow, capped at 2^30; size 3 gives capacity 24.
        long result = size * 8L;
        return new StringBuilder((int) Math.min(result, 1073741824L));
    }

    public static boolean safeContains(Collection<?> collection, @NullableDecl Object object) {
        Objects2.checkNotNull(collection);
        try {
            // A ClassCastException or NullPointerException from contains gives false.
            return collection.contains(object);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }
}
