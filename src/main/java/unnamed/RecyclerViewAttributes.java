/*
 * Maps RecyclerView attribute names to positions in the RecyclerView int array below.
 */
package unnamed;

public final class RecyclerViewAttributes {
    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    /**
     * Only the value matters, not declaration order: orientation is position 0 though declared
     * third.
     */
    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager = 8;

    public static final int RecyclerView_reverseLayout = 9;

    public static final int RecyclerView_spanCount = 10;

    public static final int RecyclerView_stackFromEnd = 11;

    /**
     * Entries are matched to names only by position: RecyclerView_spanCount is 10, so it reads the
     * eleventh entry; inserting or reordering entries would require renumbering every constant
     * after the change.
     */
    public static final int[] RecyclerView = {
            0x10100c4, 0x10100eb, 0x10100f1, 0x7f030218,
            0x7f030219, 0x7f03021a, 0x7f03021b, 0x7f03021c,
            0x7f0302f3, 0x7f0304e8, 0x7f030568, 0x7f030577
    };
}
