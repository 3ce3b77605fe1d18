/*
 * Presents four invite lists in a ViewPager: recent active users, friends, group members and
 * groups. The first three pages read the current gender filter through a FilterGenderProvider that
 * returns mFilterGender at call time. Changing the filter updates the label, posts a
 * RoomInviteFilterChangeEvent and shows a toast. Selected users are kept in one set held by the
 * dialog, so a choice made on one page is visible on the others, and each toggle refreshes every
 * page that is an InviteListPage.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.events.room.RoomInviteFilterChangeEvent;
import com.bramelix.yingsi.ui.activitys.room.widget.BatchInviteButton;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomInviteActiveUserPage;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomInviteFriendPage;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomInviteGroupMemberPage;
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator;
import com.ixriza.xgq.features.room.invite.RoomInviteGroupPage;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.EventBusUtils;
import unnamed.InviteListPage;
import unnamed.RoomDataLoader;
import unnamed.RoomController;
import unnamed.ToastUtils;
import unnamed.ViewClickListener;

public class BlindDateRoomInviteDialog extends BlindDateBaseDialog {

    /**
     * Serves pages from a prebuilt list instead of creating them, and calls loadData on a page
     * each time the ViewPager instantiates it, including when it is re-created after scrolling
     * back.
     */
    public static class InvitePagerAdapter extends PagerAdapter {

        public final BlindDateRoomInviteDialog dialog;
        public final List<RoomDataLoader> pageViews;
        public final RoomController roomStatus;

        public InvitePagerAdapter(BlindDateRoomInviteDialog dialog, List<RoomDataLoader> pageViews, RoomController roomStatus) {
            this.dialog = dialog;
            this.pageViews = pageViews;
            this.roomStatus = roomStatus;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only View pages were added in instantiateItem, so only those are removed here.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // The count comes from titles, so pageViews must hold at least titles.length (4)
            // entries, or get(position) throws.
            return titles.length;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final RoomDataLoader view = pageViews.get(position);
            view.loadData(roomStatus);
            if (view instanceof View) {
                container.addView((View) view);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page itself as the key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    /**
     * The order must match the order in which pages are added to mPageViews and the position 3
     * check for the group page.
     */
    static final String[] titles = new String[]{"最近活跃", "好友", "我的群成员", "群组"};

    final XgqViewPagerIndicator mIndicator;
    final ViewPager mViewPager;
    final TextView mFilterView;
    final ViewGroup llRightContainer;

    /**
     * Membership relies on UserInfoEntity's equals and hashCode, and the set survives switching
     * pages.
     */
    private final Set<UserInfoEntity> mSelectedUserSet = new HashSet<>();

    private final List<RoomDataLoader> mPageViews = new ArrayList<>();

    /**
     * Indexed by the gender filter value: 0 all, 1 male, 2 female, as the toasts confirm.
     */
    static final String[] sFilterTexts = {"筛选全部", "筛选男生", "筛选女生"};

    private int mFilterGender;

    public BlindDateRoomInviteDialog(@NonNull Context context, RoomController roomController, int filterGender) {
        super(context);

        mFilterGender = filterGender;
        // the pages show their own loading, error and empty states
        showContentView();

        mIndicator = findViewById(R.id.vp_indicator);
        mViewPager = findViewById(R.id.view_pager);
        mFilterView = findViewById(R.id.filter_view);
        llRightContainer = findViewById(R.id.llRightContainer);

        mIndicator.setSelectedTextSize(16);
        mIndicator.setNormalTextSize(14);

        // The lambda reads the field on every call, so the pages see a changed filter without
        // being rebuilt.
        final FilterGenderProvider filterGenderProvider = () -> mFilterGender;

        mPageViews.add(new RoomInviteActiveUserPage(context).setInviteFilter(filterGenderProvider));
        mPageViews.add(new RoomInviteFriendPage(context).setInviteFilter(filterGenderProvider));
        mPageViews.add(new RoomInviteGroupMemberPage(context).setInviteFilter(filterGenderProvider));
        // The group page gets no filter provider.
        mPageViews.add(new RoomInviteGroupPage(context));

        // With four pages and a limit of 2, being on page 0 keeps pages 1 and 2 alive, and page 3
        // is instantiated, which runs its loadData, only when the pager comes within two pages of
        // it.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new InvitePagerAdapter(this, mPageViews, roomController));

        mIndicator.setViewPager(mViewPager);

        updateFilterTextView();

        mFilterView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                BlindDateRoomInviteDialog.this.showFilterDialog();
            }
        });

        // A toast appears on opening only when a non-default filter (1 or 2) was passed in.
        if (filterGender > 0) {
            toastCurrentFilter();
        }

        BatchInviteButton batchInviteButton = findViewById(R.id.btnBatchInvite);
        batchInviteButton.setBatchInvite(RoomManager.getInstance().getInviteBatch());

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // the group page has no filter controls
                if (position == 3) {
                    // INVISIBLE keeps the container's space, so the header does not shift when the
                    // group page is selected.
                    llRightContainer.setVisibility(View.INVISIBLE);
                } else {
                    llRightContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public interface FilterGenderProvider {

        int getFilterGender();
    }

    private void showFilterDialog() {
        // The callback receives the chosen index; picking the current value does nothing, and the
        // index goes into sFilterTexts here without the guard in updateFilterTextView.
        final InviteFilterSelectDialog dialog = new InviteFilterSelectDialog(getContext(), mFilterGender, sex -> {
            if (mFilterGender != sex) {
                mFilterGender = sex;
                mFilterView.setText(sFilterTexts[sex]);
                // Posted on the default bus so subscribers can reload with the new gender value.
                EventBusUtils.getDefault().post(new RoomInviteFilterChangeEvent(mFilterGender));
                toastCurrentFilter();
            }
        });
        dialog.show();
    }

    /**
     * Values other than 0, 1 and 2 show no toast.
     */
    private void toastCurrentFilter() {
        if (mFilterGender == 0) {
            ToastUtils.showAppToast("列表展示全部用户");
        } else if (mFilterGender == 1) {
            ToastUtils.showAppToast("列表仅展示男性用户");
        } else if (mFilterGender == 2) {
            ToastUtils.showAppToast("列表仅展示女性用户");
        }
    }

    private void updateFilterTextView() {
        // A filter outside 0 to 2, for example 3, throws ArrayIndexOutOfBoundsException, which is
        // caught and printed, so the label keeps its layout text.
        try {
            mFilterView.setText(sFilterTexts[mFilterGender]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_blind_date_room_invite_content;
    }

    /**
     * Returns the live set, so changes made by callers affect the selection state directly.
     */
    public Set<UserInfoEntity> getSelectedUserSet() {
        return mSelectedUserSet;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_blind_date_room_invite_title;
    }

    public boolean isUserSelected(UserInfoEntity entity) {
        return mSelectedUserSet.contains(entity);
    }

    /**
     * Toggles membership, so clicking the same user twice restores the original state, and then
     * redraws every InviteListPage so the selection marks update.
     */
    public void onClickUser(UserInfoEntity entity) {
        if (mSelectedUserSet.contains(entity)) {
            mSelectedUserSet.remove(entity);
        } else {
            mSelectedUserSet.add(entity);
        }
        for (RoomDataLoader pageView : mPageViews) {
            if (pageView instanceof InviteListPage) {
                ((InviteListPage)pageView).notifyDataSetChanged();
            }
        }
    }


}
