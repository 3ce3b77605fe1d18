/*
 * Shows a ViewPager2 of DynamicListFragment pages under a tab strip that is added to the toolbar.
 * It reacts to EventBus events by switching pages or refreshing the ad view. The fragments list is
 * shared state: the pager adapter serves pages from it, and the visibility handlers index into it
 * by the pager's current position. The binding is assigned in inflateContentView, and
 * onViewCreated and every event handler read it, so they rely on the view already existing.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bramelix.yingsi.core.events.NavDynamicPageEvent;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.helpers.PageRouterHelper;
import com.bramelix.yingsi.ui.activitys.mine.PublishDynamicsActivity;
import com.megvii.meglive_sdk.R;
import com.ixriza.app.lib.widget.AppTabLayout;
import com.ixriza.app.lib.widget.CustomToolbar;
import com.ixriza.xgq.features.dynamic.DynamicListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DynamicTabFragment extends VisibilityAwareFragment {

    /**
     * Holds a single title. setupToolbarAndTabs passes it to the tab layout, and it also sets the
     * initial capacity of fragments.
     */
    public static final String[] TAB_TITLES = new String[]{
            ResourceUtils.getString(R.string.dynamic_tab_recommend),
    };

    /**
     * setupToolbarAndTabs adds one page only while this list is empty, so a recreated view reuses
     * the existing DynamicListFragment instance.
     */
    public final List<DynamicListFragment> fragments = new ArrayList<>(TAB_TITLES.length);
    public DynamicsBinding binding;

    public boolean showGuide = false;

    /**
     * Pages come from the outer fragments list rather than being built per position, so the
     * adapter and the visibility handlers work on the same instances.
     */
    public class DynamicsPagerAdapter extends FragmentStateAdapter {
        public DynamicsPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    private void refreshAdContent() {
        binding.adImageView.setAdContent();
    }

    @Override
    public void onVisibilityReset() {
        // Indexes by the pager's current item, so an empty fragments list would throw here.
        DynamicListFragment currentFragment = fragments.get(getCurrentPosition());
        currentFragment.onVisibilityReset();
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View inflateContentView() {
        binding = DynamicsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NavDynamicPageEvent event) {
        // Both branches select item 0. Posting to the pager defers the switch until the pager's
        // message queue runs it, and the router's dynamic page is reset right away.
        if (event.page == 0) {
            binding.pager.post(this::showFirstPage);
        } else {
            binding.pager.post(this::showHomePage);
        }
        PageRouterHelper.resetDynamicPage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Returns early when the view hasn't been set up yet, because no pages exist then.
        if (fragments.size() == 0) {
            return;
        }

        int currentPosition = getCurrentPosition();
        // Hiding hides every page. Showing marks only the current page visible. For example, with
        // current position 0, page 0 gets onHiddenChanged(false) and any other page gets true.
        if (hidden) {
            for (DynamicListFragment f : fragments) {
                f.onHiddenChanged(true);
            }
        } else {
            for (int i = 0, size = fragments.size(); i < size; i++) {
                Fragment f = fragments.get(i);
                f.onHiddenChanged(i != currentPosition);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCircleContentEvent(PublishCircleContentEvent event) {
        // Returns when the pager already shows item 1. Otherwise it posts a smooth scroll to item
        // 1.
        if (binding.pager.getCurrentItem() == 1) {
            return;
        }

        binding.pager.post(this::showPublishTab);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfConfigUpdateEvent(SelfConfigUpdateEvent event) {
        refreshAdContent();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbarAndTabs();
        loadGuideState();
        refreshAd();
    }

    public int getCurrentPosition() {
        return binding.pager.getCurrentItem();
    }

    public void refreshAd() {
        refreshAdContent();
    }

    public void loadGuideState() {
        showGuide = NewGuideSp.getInstance().isHomeGuideDynamic();
    }

    public final void showFirstPage() {
        binding.pager.setCurrentItem(0);
    }

    public final void showHomePage() {
        binding.pager.setCurrentItem(0);
    }

    public final void showPublishTab() {
        binding.pager.setCurrentItem(1, true);
    }

    public final void onPublishClick(View view) {
        PublishDynamicsActivity.launch(requireContext());
    }

    public final void refreshCurrentFragment() {
        DynamicListFragment currentFragment = fragments.get(binding.pager.getCurrentItem());
        currentFragment.scrollToTopDelayed();
    }

    public void setupToolbarAndTabs() {
        setToolbarTitleText("");

        CustomToolbar toolbar = getToolbar();
        toolbar.setBackgroundResource(R.color.white);

        // The tab strip is inflated separately and added to the toolbar, aligned to the start,
        // with a 12dp left margin.
        Toolbar2Binding toolbarContent = Toolbar2Binding.inflate(getLayoutInflater());
        AppTabLayout tabLayout = toolbarContent.tabLayout;
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        params.leftMargin = DensityUtils.dp2px(requireContext(), 12.0F);
        toolbar.addView(toolbarContent.getRoot(), params);

        // Clicks on the content layout go through ScaleClickListener to onPublishClick, which
        // opens PublishDynamicsActivity.
        ScaleClickListener listener = new ScaleClickListener();
        listener.attachTo(binding.contentLayout);
        listener.setClickCallback(this::onPublishClick);

        if (fragments.isEmpty()) {
            fragments.add(DynamicListFragment.Companion.newInstance());
        }

        // The adapter is attached before the tab layout is bound to the pager and before the
        // current item is set.
        binding.pager.setAdapter(new DynamicsPagerAdapter(this));
        tabLayout.setupViewPager(binding.pager, TAB_TITLES);
        // Both branches select item 0, so the router's page value does not change the starting
        // page.
        if (PageRouterHelper.getDynamicPage() == 1) {
            binding.pager.setCurrentItem(0);
        } else {
            binding.pager.setCurrentItem(0);
        }

        // A click on the toolbar asks the current page to scroll to the top after a delay.
        ViewUtils.setClickAction(toolbar, this::refreshCurrentFragment);
    }
}
