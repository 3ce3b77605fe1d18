package unnamed;

/**
 * A predicate that accepts one string argument and returns a boolean.
 */
public interface StringPredicate extends Formattable {

    /**
     * Evaluates the predicate for one string. Null handling is left to each implementation.
     */
    public boolean apply(final String input);
}
