/*
 * Supplies the LoadMoreView with one custom layout and the ids of the loading, load-failed and
 * load-end views found inside that layout.
 */
package unnamed;

public class IconResourceConfig extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_custom_quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_layout;
    }

    @Override
    public int getLoadFailedViewId() {
        return R.id.load_failed_layout;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_end_layout;
    }

}
