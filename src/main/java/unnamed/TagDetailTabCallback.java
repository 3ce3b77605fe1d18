package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.ui.activitys.tag.TagDetailActivity;

/**
 * Page changes of a topic page's tabs: leaving a tab closes the keyboard left open on the page.
 */
public class TagDetailTabCallback extends ViewPager.SimpleOnPageChangeListener {

    public final TagDetailActivity activity;

    public TagDetailTabCallback(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        KeyboardUtils.hideSoftInput(activity.getWindow().getDecorView());
    }
}
