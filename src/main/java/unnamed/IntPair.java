/*
 * Immutable pair of ints with value equality, a cheap hash and a compact text form.
 */
package unnamed;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }

    @Override
    public final boolean equals(Object other) {
        // The instanceof test also rejects null.
        if (!(other instanceof IntPair)) {
            return false;
        } else {
            IntPair otherPair = (IntPair)other;
            return this.first == otherPair.first && this.second == otherPair.second;
        }
    }

    @Override
    public final int hashCode() {
        // XOR hash: (1, 2) and (2, 1) both give 3 and every (n, n) gives 0. Equal pairs always
        // share a hash, though unequal pairs may collide.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Formats as first(second), so (3, 4) gives "3(4)".
        builder.append(this.first);
        builder.append("(");
        builder.append(this.second);
        builder.append(")");
        return builder.toString();
    }
}
