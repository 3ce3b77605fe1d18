/*
 * Subclass of BaseRule whose isEnabled check returns true unconditionally.
 */
package unnamed;

public class AlwaysEnabledItem extends BaseRule {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
