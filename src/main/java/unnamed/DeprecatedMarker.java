/*
 * Empty marker interface, marked deprecated, that declares no members.
 */
package unnamed;

@Deprecated
public interface DeprecatedMarker {
}
