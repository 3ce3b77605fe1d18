package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a second pager on the page the first one turned to (e.g. a photo pager and the mask over
 * it).
 */
public class PageSyncListener extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager source;
    public final ViewPager target;

    public PageSyncListener(ViewPager source, ViewPager target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        if (target.getCurrentItem() != position) {
            target.setCurrentItem(position);
        }
    }
}
