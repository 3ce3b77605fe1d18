package unnamed;

/**
 * Variant whose flag is always false.
 */
public class FalseFlagBase extends FlagBase {
    /**
     * Overrides without calling super, so FlagBase's own state never decides this value.
     */
    @Override
    public boolean isFlagSet() {
        return false;
    }
}
