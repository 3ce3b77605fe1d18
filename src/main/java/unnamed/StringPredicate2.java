/*
 * Two checks on a t94 value and an exception name, one saying whether the pair is allowed and one
 * whether it is blocked.
 */
package unnamed;

public interface StringPredicate2 {

  boolean isAllowed(t94 extractorName, String exceptionName);

  boolean isBlocked(t94 extractorName, String exceptionName);
}
