/*
 * Shows two pages for a user, one from FollowersListFragment and one from FollowersTagsFragment,
 * in a ViewPager linked to a tab strip. onCreate reads the target uid and an optional start tab
 * from the intent, then builds the tabs and selects the requested one. The fragments list and the
 * titles array are shared with the inner pager adapter. titles must therefore keep the same order
 * and length as fragments.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.mine.fragments.FollowersListFragment;
import com.bramelix.yingsi.ui.activitys.mine.fragments.FollowersTagsFragment;
import com.bramelix.yingsi.ui.widget.BoxSmartTabLayout;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.TabViewFactory;
import unnamed.TabPageFragment;

public class FollowersListActivity extends BaseLayoutActivity {

    @BindView(R.id.more_tab_layout)
    public LinearLayout moreTabLayout;
    @BindView(R.id.smart_tab_layout)
    public BoxSmartTabLayout smartTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public FollowersPagerAdapter pagerAdapter = null;
    public List<TabPageFragment> fragments = new ArrayList<>();
    public String titles[];

    /**
     * Whose lists are shown; when the intent has no b_key_uid extra, this defaults to the uid
     * stored in UserInfoSp.
     */
    public long uid;
    /**
     * Index of the tab to open first; -1, the default when the extra is absent, leaves the pager
     * on its first page.
     */
    public int navPageIndex;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_followers_list_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        navPageIndex = intent.getIntExtra("nav_page_index", -1);
        uid = intent.getLongExtra("b_key_uid", UserInfoSp.getInstance().getUid());

        // Runs after uid and navPageIndex are read, since setupTabs passes uid to both fragments
        // and selectNavPage uses the index.
        initView();
        initData();
    }

    public void initView() {
        CustomToolbar toolbar = getToolbar();
        if (toolbar != null){
            toolbar.setDrawBottomLine(false);
        }

        moreTabLayout.setVisibility(View.VISIBLE);
        setupTabs();
        selectNavPage();
    }

    public void initData() {
    }

    /**
     * Must run only once per activity, because it appends to fragments and a second call would add
     * duplicate pages. The adapter is attached only after both fragments and titles exist, since
     * getCount and getPageTitle read them.
     */
    public final void setupTabs(){

        getActivity();
        // Tab views use size 14 for both states, matching the normal and selected sizes set on the
        // strip, so switching tabs does not resize the text.
        TabViewFactory tabView = new TabViewFactory(this, 14, 14);
        smartTabLayout.setNormalTextSize(14);
        smartTabLayout.setSelectedTextSize(14);
        smartTabLayout.setCustomTabView(tabView);

        titles = new String[]{
                AppUtils.getString(R.string.ys_follow_tab_user_title_txt)
                , AppUtils.getString(R.string.ys_follow_tab_towntalk_title_txt)
        };

        fragments.add(FollowersListFragment.newInstance(uid));
        fragments.add(FollowersTagsFragment.newInstance(uid));

        pagerAdapter = new FollowersPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        smartTabLayout.setViewPager(viewPager);
    }

    // 选中指定的tab
    public final void selectNavPage() {
        // An index at or beyond the page count is ignored; for example, with two fragments an
        // index of 1 selects the second tab while 2 is skipped.
        if (navPageIndex != -1 && navPageIndex < fragments.size()) {
            viewPager.setCurrentItem(navPageIndex);
        }
    }

    /**
     * A non-static inner class, so it can read the activity's fragments and titles.
     * FragmentPagerAdapter keeps the fragments it has already created, so getItem is asked only
     * for positions that have none yet.
     */
    public class FollowersPagerAdapter extends FragmentPagerAdapter {

        public FollowersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Entries are stored as TabPageFragment, so each one must also be a Fragment at runtime
            // for this cast.
            return (Fragment) fragments.get(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
