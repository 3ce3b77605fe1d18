package unnamed;

/**
 * Layouts. Each field is the generated resource id of the same name.
 */
public final class LayoutIds {
    public static final int base_container = com.ixriza.xgq.R.layout.base_container;
    public static final int base_toolbar_container = com.ixriza.xgq.R.layout.base_toolbar_container;
    public static final int base_toolbar_container_with_striaction_bg = com.ixriza.xgq.R.layout.base_toolbar_container_with_striaction_bg;
    public static final int dialog_progress = com.ixriza.xgq.R.layout.dialog_progress;
}
