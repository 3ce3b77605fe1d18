/*
 * Int constants giving attribute resource IDs for font settings and for alpha, elevation and a
 * drawer layout style.
 */
package unnamed;

public final class AttrIds3 {
    /**
     * Being static final ints, these values are inlined into callers when compiled, so changing
     * one means rebuilding the callers.
     */
    public static final int alpha = 2130903103;

    public static final int drawerLayoutStyle = 2130903509;

    public static final int elevation = 2130903518;

    public static final int font = 2130903629;

    public static final int fontProviderAuthority = 2130903631;

    public static final int fontProviderCerts = 2130903632;

    public static final int fontProviderFetchStrategy = 2130903633;

    public static final int fontProviderFetchTimeout = 2130903634;

    public static final int fontProviderPackage = 2130903635;

    public static final int fontProviderQuery = 2130903636;

    public static final int fontStyle = 2130903638;

    public static final int fontVariationSettings = 2130903639;

    public static final int fontWeight = 2130903640;

    public static final int ttcIndex = 2130904701;
}
