/*
 * Declares one test of whether the characters from start to end of a sequence pass.
 */
package unnamed;

public interface CharSequenceFilter {

    boolean accept(CharSequence charSequence, int start, int end);
}
