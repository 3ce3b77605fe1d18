/*
 * Final class implementing uo0 that declares no members of its own.
 */
package unnamed;

public final class EmptyImpl implements uo0 {
}
