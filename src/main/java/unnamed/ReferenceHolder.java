/*
 * Holds one ReferenceTarget that setReference replaces and clearReference resets to null.
 */
package unnamed;

public class ReferenceHolder {
    public ReferenceTarget reference;

    public void setReference(ReferenceTarget reference) {
        this.reference = reference;
    }

    public void clearReference() {
        this.reference = null;
    }
}
