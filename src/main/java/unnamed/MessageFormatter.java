/*
 * Declares one format call that turns a source, pattern and argument into a String.
 */
package unnamed;

public interface MessageFormatter extends Formattable {
    String format(Object source, String pattern, Object argument);
}
