package unnamed;

/**
 * Compile-time constants are inlined into callers, so changing a value needs them recompiled.
 */
public final class ViewIds {
   public static final int report_drawn = 2131232461;

   public static final int view_tree_on_back_pressed_dispatcher_owner = 2131233286;
}
