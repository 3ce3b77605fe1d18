/*
 * Immutable holder for a single String, which may be null.
 */
package unnamed;

public class StringHolder {

    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }

}
