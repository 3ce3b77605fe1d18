/*
 * Implements ct with an empty body, so it adds nothing beyond what ct itself defines.
 */
package unnamed;

public final class NoOpProvider implements ct {
}
