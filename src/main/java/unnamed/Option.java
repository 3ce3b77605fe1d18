/*
 * Immutable flag with a name and an optional value; the two-argument constructor leaves the value
 * null.
 */
package unnamed;

public class Option {
    public final boolean enabled;
    public final String name;
    public final String value;

    public Option(boolean enabled, String name) {
        this(enabled, name, null);
    }

    public Option(boolean enabled, String name, String 算法值) {
        this.enabled = enabled;
        this.name = name;
        this.value = 算法值;
    }

}
