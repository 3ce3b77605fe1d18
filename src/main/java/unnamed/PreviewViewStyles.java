/*
 * Pairs the PreviewView int array with index constants 0 and 1 that name its two entries.
 */
package unnamed;

public final class PreviewViewStyles {
    public static final int PreviewView_implementationMode = 0;
    public static final int PreviewView_scaleType = 1;
    public static final int[] PreviewView = {2130903704, 2130904363};
}
