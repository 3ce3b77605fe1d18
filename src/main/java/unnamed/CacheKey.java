/*
 * Immutable key made of three strings, where the first is required and the other two may be null.
 * Equality and hashing both use all three parts, so equal keys land in the same hash-map bucket.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class CacheKey {
    public final String first;
    @Nullable
    public final String second;
    @Nullable
    public final String third;


    public CacheKey(String first, @Nullable String second, @Nullable String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 before adding the next part, and a null part adds 0. The
        // first part is dereferenced directly, so a null first throws here.
        int temp = this.first.hashCode() * 31;
        temp = (temp + (second != null ? second.hashCode() : 0)) * 31;
        return temp + (third != null ? third.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || CacheKey.class != obj.getClass()) return false;

        CacheKey other = (CacheKey) obj;
        return BinarySearch.isEqual(first, other.first)
                && BinarySearch.isEqual(second, other.second)
                && BinarySearch.isEqual(third, other.third);
    }
}
