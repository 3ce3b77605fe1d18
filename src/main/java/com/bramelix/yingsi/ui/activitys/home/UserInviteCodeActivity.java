/*
 * Shows a two-tab pager, one tab with UserInviteCodeShareFragment and one with
 * AlreadyInviteFirendsFragment, plus a toolbar text menu that starts UserInviteCodeWriteActivity.
 * onCreate runs in a fixed order: it takes the toolbar, adds the menu, fills the pager, then calls
 * the empty onViewReady hook. The inner adapter reads the outer fragments list and titles array
 * directly, so both must be filled before the adapter is set, and their positions must line up. On
 * restart, a pending RestartAction is run.
 */
package com.bramelix.yingsi.ui.activitys.home;

import androidx.fragment.app.FragmentPagerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bramelix.yingsi.common.base.BaseActivity;
import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.ui.activitys.account.UserInviteCodeWriteActivity;
import com.bramelix.yingsi.ui.activitys.home.fragments.AlreadyInviteFirendsFragment;
import com.bramelix.yingsi.ui.activitys.home.fragments.UserInviteCodeShareFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.RestartAction;

public class UserInviteCodeActivity extends BaseLayoutActivity {

    @BindView(R.id.smart_tab_layout)
    public SmartTabLayout mSmartTabLayout;
    @BindView(R.id.invite_code_view_pager)
    public ViewPager inviteCodePagerView;

    /**
     * Shared with InviteCodePagerAdapter, which serves these exact instances by position. Items
     * are appended, so calling initViewPager twice would add duplicate pages.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public InviteCodePagerAdapter pagerAdapter;
    public CustomToolbar toolbar2;
    /**
     * Index 0 titles the share page and index 1 the invited-friends page, matching the order of
     * fragments.
     */
    public String[] titles;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_invite_code_layout;
    }

    public void onViewReady() {
    }

    /**
     * Titles and fragments are built before the adapter is set, because the pager asks the adapter
     * for its count and pages at once. The tab strip is attached last so it can take the two page
     * titles from the adapter.
     */
    public void initViewPager() {
        titles = new String[]{
                AppUtils.getString(R.string.ys_user_invite_code_share_title_txt),
                AppUtils.getString(R.string.ys_already_invite_firends_title_txt)
        };

        fragments.add(UserInviteCodeShareFragment.newInstance());
        fragments.add(AlreadyInviteFirendsFragment.newInstance());

        pagerAdapter = new InviteCodePagerAdapter(this.getSupportFragmentManager());
        inviteCodePagerView.setAdapter(pagerAdapter);

        mSmartTabLayout.setViewPager(inviteCodePagerView);
    }

    public final void addToolbarMenu() {
        // If getToolbar returned null, no menu is added and the method returns quietly.
        if (toolbar2 == null) return;
            toolbar2.addRightTextMenu(R.string.ys_user_invite_code_write_title_txt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                BaseActivity activity = UserInviteCodeActivity.this;
                activity.getActivity();
                UserInviteCodeWriteActivity.start(activity);
                }
            });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar has to be stored before addToolbarMenu, which reads toolbar2 and skips the
        // menu while it is null.
        toolbar2 = this.getToolbar();
        addToolbarMenu();
        initViewPager();
        onViewReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The action runs only when one is pending.
        if (RestartAction.isPending()) {
            RestartAction.run();
        }
    }

    public class InviteCodePagerAdapter extends FragmentPagerAdapter {

        public InviteCodePagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {
            // Gives 0 pages while the list is null; the list is created at declaration and holds
            // two items after initViewPager.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no bounds check, so position must stay within the two titles.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position rather than creating a new fragment.
            return fragments.get(position);
        }
    }

}
