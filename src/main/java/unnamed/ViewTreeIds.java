/*
 * Holds one view id, copied from R.id at class initialization.
 */
package unnamed;

public final class ViewTreeIds {
  public static final int view_tree_view_model_store_owner;

  static {
    view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
  }
}
