/*
 * Shows a home tab of recommended users: a swipe-to-refresh list of hot users, paged by a cursor
 * through FateRecommendPresenter, under a header with a horizontal list of top users and shortcuts
 * to other screens. onViewCreated reads the saved age and province filters, builds the toolbar and
 * views, then starts a refresh, the friends request and the ad banner. The presenter reports back
 * through the FateListView and FateCallback methods, which change hotUsers and topUsers (the lists
 * handed to the adapters) and then call notifyDataSetChanged. EventBus handlers on the main thread
 * update like states, the match-room bar and a guide that is scheduled at most once, after the
 * user has signed in today.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateDataEntity;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;
import com.bramelix.yingsi.core.bo.home.RecommendHotUserEntity;
import com.bramelix.yingsi.core.bo.home.RecommendTopUserEntity;
import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.SwitchHomeTabEvent;
import com.bramelix.yingsi.core.events.room.MatchRoomInfoEvent;
import com.bramelix.yingsi.core.events.room.UserFriendInRoomEvent;
import com.bramelix.yingsi.core.events.signin.SignInSuccessEvent;
import com.bramelix.yingsi.core.events.user.LikeUserEvent;
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent;
import com.bramelix.yingsi.core.sp.FilterUserLoveRequirementSp;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.core.sp.SignInSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.manager.DialogQueueManager;
import com.bramelix.yingsi.ui.activitys.home.FilterUserLoveRequirementActivity;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.bramelix.yingsi.ui.activitys.home.MyFirendsBlindDateStateActivity;
import com.bramelix.yingsi.ui.activitys.home.UserMatchXqingActivity;
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity;
import com.bramelix.yingsi.ui.widget.AdAnimImageView;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.CoolFlashAnimImageView;
import com.bramelix.yingsi.ui.widget.MarqueeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;
import com.ixriza.xgq.features.home.guide.HomeFateGuide;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiSubscriber;
import unnamed.AppUtils;
import unnamed.CollectionUtils;
import unnamed.ConfirmCallback;
import unnamed.DialogBuilder;
import unnamed.DialogFlags;
import unnamed.EventBusHelper;
import unnamed.FateApi;
import unnamed.FateRecommendPresenter;
import unnamed.FateListView;
import unnamed.HotUserAdapter;
import unnamed.LogUtils;
import unnamed.OnViewClickListener;
import unnamed.TopUserAdapter;
import unnamed.ToolbarHelper;
import unnamed.BaseHomeFragment;
import unnamed.FateCallback;

public class HomeFateFragment extends BaseHomeFragment implements FateCallback, FateListView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ad_fate_anim_image_view)
    public AdAnimImageView adAnimImageView;
    @BindView(R.id.xqMatchUserLayout)
    public RelativeLayout xqMatchUserLayout;
    @BindView(R.id.xqMatchNumberTv)
    public TextView xqMatchNumberTv;
    @BindView(R.id.userAvatarImageView)
    public CustomRoundedImageView userAvatarImageView;
    @BindView(R.id.marqueeView)
    public MarqueeView marqueeView;
    /**
     * Created and attached in initViews and detached in onDestroyView; each call through it is
     * null-checked, so a request made outside that span does nothing.
     */
    public FateRecommendPresenter presenter;
    public View headerView;
    public RelativeLayout oneOnOneLayout;
    public RelativeLayout manyPeopleLayout;
    public RelativeLayout friendsLayout;
    public LinearLayout guessLoveLayout;
    public CoolFlashAnimImageView coolFlashView;
    public TopUserAdapter topUserAdapter;
    public HotUserAdapter hotUserAdapter;
    public TextView recommendTextView;
    public List<RecommendTopUserEntity> topUsers;
    public List<RecommendHotUserEntity> hotUsers;
    public LinearLayoutManager layoutManager;
    /**
     * Paging token saved from the last refresh or load-more. An empty or null value means no more
     * pages, for both updateLoadMoreState and the load-more listener.
     */
    public String cursor;
    /**
     * Starts from NewGuideSp. tryShowGuide sets it to true before posting the guide, so one
     * fragment instance schedules the guide at most once.
     */
    public boolean homeGuideShown;
    /**
     * Read from SignInSp and set to true by onSignInSuccessEvent. The guide is held back until it
     * is true.
     */
    public boolean signedInToday;
    /**
     * Stays -1 until onViewCreated reads the saved filter or a filter result arrives in
     * onActivityResult. getMinAge exposes it, as getMaxAge does for maxAge.
     */
    public int minAge = -1;
    public int maxAge = -1;
    public ArrayList<Long> provinceCodes;
    /**
     * Holds the marquee text last shown. updateMatchRoom compares against it so that an unchanged
     * text does not restart the scroll.
     */
    public String lastMatchText = "";

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void showGuideIfNeeded() {
        HomeFateGuide.Companion.showGuideIfNeeded(this, oneOnOneLayout, manyPeopleLayout);
    }

    /**
     * Posting puts the scroll after work already queued on the UI thread. This is the action given
     * to ToolbarHelper.
     */
    private void scrollToTopDelayed() {
        recyclerView.post(this::scrollToTop);
    }

    /**
     * tryShowGuide posts this method in turn, so the guide runs one posted turn plus 50 ms after
     * the content view is shown.
     */
    private void showGuideDelayed() {
        recyclerView.postDelayed(this::showGuideIfNeeded, 50L);
    }

    /**
     * The empty text and reload button are bound again each time the base class shows the empty
     * state, because the views are looked up from getStateView at that moment.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        bindEmptyView();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        bindErrorView();
    }

    /**
     * Builds the list header. It needs topUsers to exist before the top adapter is made, and it
     * needs hotUserAdapter for the addHeaderView call at the end. initViews meets both needs by
     * creating them before calling this method; if hotUserAdapter were null, the header would
     * never be attached.
     */
    public final void initHeaderView(){
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.xgq_header_view_fate_recommend_user_layout, null);
        recommendTextView = (TextView) headerView.findViewById(R.id.fate_apply_recommend_text_view);
        guessLoveLayout = (LinearLayout) headerView.findViewById(R.id.guess_you_love_layout);
        recommendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecommendClick();
            }
        });
        coolFlashView = (CoolFlashAnimImageView) headerView.findViewById(R.id.cool_flash_anim_image_view);
        RecyclerView topRecyclerView = (RecyclerView) headerView.findViewById(R.id.fate_recycler_view);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getActivity());
        topLayoutManager.G2(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(topLayoutManager);
        topUserAdapter = new TopUserAdapter(getActivity(), topUsers);
        topRecyclerView.setAdapter(topUserAdapter);

        oneOnOneLayout = (RelativeLayout) headerView.findViewById(R.id.fate_one_on_one_layout);
        oneOnOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startWithTab(getActivity(), 0, 0);
            }
        });

        manyPeopleLayout = (RelativeLayout) headerView.findViewById(R.id.fate_many_people_layout);
        manyPeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startWithTab(getActivity(), 0, 1);
            }
        });

        friendsLayout = (RelativeLayout) headerView.findViewById(R.id.follow_your_good_friends_layout);
        friendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFirendsBlindDateStateActivity.start(getActivity());
            }
        });

        // The header is added to the hot-user adapter with index argument 1.
        if(hotUserAdapter != null){
            hotUserAdapter.addHeaderView(headerView,1);
        }
    }

    /**
     * Used by the retry, reload, empty and error buttons. It shows the loading state and then asks
     * the presenter for loadMore, not refresh.
     */
    public final void reloadAll(){
        showLoadingView();
        loadMoreFate();
    }

    public final RecommendHotUserEntity getRecommendTop() {
        if (presenter != null) {
            return presenter.getRecommendTopUser();
        }
        return null;
    }

    public final void loadMoreFate(){
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    /**
     * Scans from the end and returns the index of the last VIP-user entry. Example: flags [false,
     * true, false, true, false] return 3. An empty list or no match returns 0, so a VIP user at
     * index 0 looks the same as none to insertTopUserIfNeeded.
     */
    public final int findVuserIndex() {
        if (hotUsers == null || hotUsers.size() == 0) {
            return 0;
        }
        for (int i = hotUsers.size() - 1; i >= 0; i--) {
            if (hotUsers.get(i).isVuser()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Success passes the friends list and rmdInfo to handleFriendsData, and null data is ignored.
     * A failure leaves the view unchanged.
     */
    public final void loadFriendsBlindDate(){
        FateApi.getMyFirendsBlindDate("", new ApiSubscriber<MyFirendsBlindDateDataEntity>() {
            @Override
            public void onSuccess(int errCode, String message, MyFirendsBlindDateDataEntity data) {
                if (null != data){
                    handleFriendsData(data.getList(), data.getRmdInfo());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Ends paging for good when the cursor is empty. Otherwise it only marks the current page as
     * done so the next one can be requested.
     */
    public final void updateLoadMoreState(){
        if (TextUtils.isEmpty(cursor)) {
            hotUserAdapter.loadMoreEnd();
        } else {
            hotUserAdapter.loadMoreComplete();
        }
    }

    /**
     * Called once from onViewCreated after initViews, because it depends on the presenter,
     * adapters and ad view created there.
     */
    public void loadInitialData() {
        showLoadingView();
        requestFateUsers();
        loadFriendsBlindDate();
        refreshAdBanner();
    }

    /**
     * The order matters: hotUsers and hotUserAdapter must exist before initHeaderView attaches the
     * header, and the presenter must be attached before any refresh is requested.
     */
    public void initViews() {
        presenter = new FateRecommendPresenter();
        presenter.attachView(this);
        homeGuideShown = NewGuideSp.getInstance().isHomeGuideFate();
        signedInToday = SignInSp.getInstance().isTodaySignIn();
        topUsers = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        hotUsers = new ArrayList<>();
        hotUserAdapter = new HotUserAdapter(getActivity(), hotUsers, recyclerView);
        recyclerView.setAdapter(hotUserAdapter);
        initHeaderView();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFateUsers();
            }
        });
        hotUserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is checked again here, so scrolling to the end after the last page
                // ends paging instead of calling the presenter.
                if (!TextUtils.isEmpty(cursor)) {
                    loadMoreFate();
                } else {
                    hotUserAdapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        hotUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries are checked for null before use.
                RecommendHotUserEntity userEntity = hotUsers.get(position);
                if (userEntity == null) {
                    return;
                }
                // VIP entries open member services, entries in a room open that room with its id,
                // private flag and user id, and the rest open the user's profile.
                if (userEntity.isVuser()) {
                    MemberServicesActivity.start(getActivity());
                } else if (userEntity.isInRoom()) {
                    long rId = userEntity.getRmId();
                    BlindDateRoomActivity.start(getActivity(), rId, userEntity.getIsPrivate(), userEntity.getUId());
                } else {
                    PersonalHomePageActivity.Companion.start(getActivity(), userEntity.getUserInfo());
                }
            }
        });
        setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadAll();
            }
        });
        setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadAll();
            }
        });
    }

    /**
     * With nothing loaded, a failed refresh shows the error state. Otherwise the current list
     * stays and only the spinner stops.
     */
    @Override
    public void onRefreshError() {
        if (hotUsers == null || hotUsers.size() == 0) {
            showErrorView();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Puts the presenter's recommended top user after the last VIP entry, shifted by
     * FateRecommendPresenter.insertOffset. Example: a last VIP entry at index 3 gives position
     * insertOffset + 4. If that position is beyond hotUsers.size(), nothing is inserted this time;
     * because this runs after every load-more, a later, longer list can still take it. contains
     * relies on the entity's equals.
     */
    public final void insertTopUserIfNeeded() {
        RecommendHotUserEntity recommendTop = getRecommendTop();
        if (recommendTop == null || hotUsers.contains(recommendTop)) {
            return;
        }
        int index = findVuserIndex();
        if (index == 0) {
            return;
        }
        int insetPos = FateRecommendPresenter.insertOffset + index + 1;
        if (insetPos <= hotUsers.size()) {
            // A missing or already inserted top user is skipped above, so each is added once.
            hotUsers.add(insetPos, recommendTop);
        }
    }

    // 加载更多回调
    @Override
    public void onLoadMoreSuccess(List<RecommendHotUserEntity> entities, String cursor) {
        // The cursor is stored before updateLoadMoreState runs, so the paging decision uses this
        // response.
        HomeFateFragment.this.cursor = cursor;
        if(entities != null && entities.size() > 0){
            hotUsers.addAll(entities);
        }
        // Insertion is tried after appending, so new VIP rows and the larger size are counted.
        insertTopUserIfNeeded();
        hotUserAdapter.notifyDataSetChanged();

        updateLoadMoreState();
        updateContentState();
    }

    /**
     * An empty list shows the empty state. Otherwise the content is shown and the guide is
     * offered.
     */
    public final void updateContentState() {
        if (hotUsers == null || hotUsers.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
            tryShowGuide();
        }
    }

    // 下拉刷新回调
    @Override
    public void onRefreshSuccess(List<RecommendHotUserEntity> entities, String cursor) {
        // A refresh replaces the whole list and resets the cursor. The top user is not inserted
        // here, only after load-more pages.
        HomeFateFragment.this.cursor = cursor;
        hotUsers.clear();
        if(entities != null && entities.size() > 0){
            hotUsers.addAll(entities);
        }
        hotUserAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);

        updateLoadMoreState();
        updateContentState();
    }

    /**
     * The header section's visibility follows the isEmpty flag from the caller, not the size of
     * the list received.
     */
    @Override
    public void onTopUsersLoaded(boolean isEmpty, List<RecommendTopUserEntity> users) {
        topUsers.clear();
        if(users != null && users.size() > 0){
            topUsers.addAll(users);
        }

        if(topUserAdapter != null){
            topUserAdapter.notifyDataSetChanged();
        }
        if(isEmpty){
            guessLoveLayout.setVisibility(View.GONE);
        }else{
            guessLoveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApplyRecommendSuccess() {
        showApplySuccessDialog();
    }

    public final void requestFateUsers(){
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Raises the ad image above the match bar: the bottom margin is size_82 while
     * xqMatchUserLayout is visible and size_20 otherwise. It reads the current visibility, so call
     * it after that visibility changes, as updateMatchRoom does.
     */
    public final void adjustMarginForMatch(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adAnimImageView.getLayoutParams();
        int sizeNormal = AppUtils.getResources().getDimensionPixelSize(R.dimen.size_20);
        if (xqMatchUserLayout.getVisibility() == View.VISIBLE){
            sizeNormal = AppUtils.getResources().getDimensionPixelSize(R.dimen.size_82);
        }
        params.bottomMargin = sizeNormal;
        adAnimImageView.setLayoutParams(params);
    }

    /**
     * The margin is set before setAdFate, so the ad appears in its final position relative to the
     * match bar.
     */
    public final void refreshAdBanner() {
        adjustMarginForMatch();
        adAnimImageView.setAdFate();
    }

    /**
     * getStateView can return null, and then nothing is bound.
     */
    public final void bindEmptyView() {
        View view = getStateView();
        if (view == null) {
            return;
        }
        TextView tvReloadBtn = view.findViewById(R.id.empty_reload_btn);
        TextView textView = view.findViewById(R.id.empty_text);
        textView.setText(R.string.xgq_no_body_fate_empty_title_txt);
        tvReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadAll();
            }
        });
    }

    public final void bindErrorView() {
        View view = getStateView();
        if (view == null) {
            return;
        }
        TextView tvReloadBtn = view.findViewById(R.id.error_reload_btn);
        tvReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadAll();
            }
        });
    }

    /**
     * Only an OK result with request code 334 is handled. Missing age extras fall back to -1, and
     * provinces come from FilterUserLoveRequirementSp, not from the intent; then the list is
     * refreshed with the new values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 334) {
            minAge = data.getIntExtra("ageMin", -1);
            maxAge = data.getIntExtra("ageMax", -1);
            provinceCodes = FilterUserLoveRequirementSp.getInstance().getFilterUserConditionProvinceCodeArrayList();
            requestFateUsers();
        }
    }

    /**
     * Pairs with attachView in initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter){
            presenter.detachView();
        }
    }

    /**
     * A load failure with nothing shown gives the error state. Otherwise loadMoreFail marks only
     * the failed page, and the list stays.
     */
    @Override
    public void onError() {
        if (hotUsers == null || hotUsers.size() == 0) {
            showErrorView();
        } else {
            hotUserAdapter.loadMoreFail();
        }
    }

    /**
     * The event applies its like change to each non-null user's info, and then the whole list is
     * redrawn. Nothing happens while the list or adapter is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeUserEvent(LikeUserEvent event) {
        if (hotUsers != null && hotUsers.size() != 0 && hotUserAdapter != null) {
            for (RecommendHotUserEntity entity : hotUsers) {
                if (entity != null) {
                    event.changeLikeStatus(entity.getUserInfo());
                }
            }
            hotUserAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchRoomInfoEvent(MatchRoomInfoEvent event){
        updateMatchRoom(event.getData());
    }

    /**
     * Opening VIP refreshes the list, since VIP status decides what onRecommendClick allows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVIPSuccessedEvent(OpenVIPSuccessedEvent event){
        requestFateUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfConfigUpdateEvent(SelfConfigUpdateEvent event){
        refreshAdBanner();
    }

    /**
     * The guide dialog flag is queued only while the guide has not been shown. The guide itself is
     * tried now only when the state view reports state 0; otherwise updateContentState tries it
     * when content appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInSuccessEvent(SignInSuccessEvent event) {
        signedInToday = true;
        if (!homeGuideShown) {
            DialogQueueManager.getInstance().addDialog(
                    DialogFlags.Companion.create(requireActivity(), "guide_dialog_flag"),
                    0
            );
        }
        if (getStateView().getViewState() == 0) {
            tryShowGuide();
        }
    }

    @Subscribe
    public void onSwitchHomeTabEvent(SwitchHomeTabEvent event) {
        getStateView().getViewState();
    }

    /**
     * Any page other than 1 is animated, including the page-2 events this fragment posts from
     * handleFriendsData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFriendInRoomEvent(UserFriendInRoomEvent event){
        if (1 != event.getPage()) {
            showFriendsAnim(event.getDatas(), event.getTotalNum());
        }
    }

    /**
     * The filter values are read before initViews and loadInitialData, so the first request can
     * see them through getMinAge, getMaxAge and getProvinceCodes.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyViewLayout(R.layout.msv_empty_view_b);
        setErrorViewLayout(R.layout.msv_error_view_b);
        minAge = FilterUserLoveRequirementSp.getInstance().getFilterUserConditionMinAge();
        maxAge = FilterUserLoveRequirementSp.getInstance().getFilterUserConditionMaxAge();
        provinceCodes = FilterUserLoveRequirementSp.getInstance().getFilterUserConditionProvinceCodeArrayList();
        initToolbar();
        initViews();
        loadInitialData();
    }

    @Override
    public ArrayList<Long> getProvinceCodes() {
        return provinceCodes;
    }

    @Override
    public int getMinAge() {
        return minAge;
    }

    @Override
    public int getMaxAge() {
        return maxAge;
    }

    /**
     * Does nothing before the header exists. Null or empty data, or a total of 0, hides the flash
     * view; otherwise it gets the data and starts its animation.
     */
    public final void showFriendsAnim(List<MyFirendsBlindDateEntity> entityList, int total) {
        if (coolFlashView == null) {
            return;
        }
        if (entityList == null || entityList.size() == 0 || total == 0) {
            coolFlashView.setVisibility(View.GONE);
        } else {
            coolFlashView.setData(entityList);
            coolFlashView.startAnim();
        }
    }

    /**
     * getToolbar can return null, and then no menus are added. The right menu opens the filter
     * screen, and the toolbar action scrolls the list to the top after a post.
     */
    public void initToolbar() {
        CustomToolbar toolbar = getToolbar();
        if(toolbar == null) return;
        toolbar.setTitle("");
        toolbar.addLeftTextMenu(AppUtils.getResources().getString(R.string.xgq_main_title_txt), 24.0F, true, null);
        toolbar.addRightTextMenu(AppUtils.getResources().getString(R.string.xgq_main_filter_btn_txt)
                , new OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        //跳到筛选界面
                        FilterUserLoveRequirementActivity.start(getActivity());
                    }
                });
        ToolbarHelper.bindToolbarAction(toolbar, this::scrollToTopDelayed);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only an isVip value of 1 sends the apply request. Any other value offers the VIP dialog
     * instead.
     */
    public final void onRecommendClick(){
        if(UserInfoSp.getInstance().getIsVip() != 1){
            showBecomeVipDialog();
        }else {
            if (presenter != null) {
                presenter.applyRecommend();            }
        }
    }

    public final void showApplySuccessDialog(){
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.xgq_apply_recommend_successed_title_txt);
        builder.setMessage("");
        builder.setPositiveText(R.string.xgq_got_it_title_txt);
        builder.setPositiveColor(AppUtils.getColor(R.color.color007AFF));
        builder.show(false);
    }

    /**
     * Confirming opens member services.
     */
    public final void showBecomeVipDialog(){
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.xgq_only_vip_apply_recommend_title_txt);
        builder.setMessage("");
        builder.setPositiveText(R.string.xgq_become_vip_btn_txt);
        builder.setPositiveColor(AppUtils.getColor(R.color.color007AFF));
        builder.setNegativeText(R.string.xgq_cancle_txt);
        builder.showConfirm(new ConfirmCallback() {
            @Override
            public boolean onConfirm() {
                MemberServicesActivity.start(getActivity());
                return false;
            }
        });
    }

    /**
     * A null or hidden entity hides the bar and resets the ad margin. When the text in getTextOne
     * matches lastMatchText the method returns early, so getTextTwo and the click listener are
     * only refreshed when that text changes. New text stops the marquee, and it resumes rolling
     * 1000 ms later.
     */
    public final void updateMatchRoom(MatchRoomInfoEntity infoEntity){
        if(infoEntity == null || !infoEntity.isShow()){
            xqMatchUserLayout.setVisibility(View.GONE);
            adjustMarginForMatch();
        }else{
            xqMatchUserLayout.setVisibility(View.VISIBLE);
            userAvatarImageView.loadCircle(infoEntity.getImg());
            adjustMarginForMatch();
            if (TextUtils.equals(lastMatchText, infoEntity.getTextOne())) {
                LogUtils.debug("匹配内容相同，返回");
                return;
            }
            LogUtils.debug("新内容，重新开始滚动");
            lastMatchText = infoEntity.getTextOne();
            marqueeView.setContent(lastMatchText);
            marqueeView.stopRoll();
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    marqueeView.continueRoll();
                }
            }, 1000L);

            xqMatchNumberTv.setText(infoEntity.getTextTwo());
            xqMatchUserLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    UserMatchXqingActivity.start(getActivity());
                }
            });

        }
    }

    /**
     * Needs both conditions: not yet shown and signed in today. It is called from
     * updateContentState and from onSignInSuccessEvent, whichever comes second.
     */
    public final void tryShowGuide() {
        if (!homeGuideShown && signedInToday) {
            homeGuideShown = true;
            recyclerView.post(this::showGuideDelayed);
        }
    }

    /**
     * Posts a page-2 event whose count is the list size, or null and 0 for an empty list. This
     * fragment's own onUserFriendInRoomEvent receives it and runs the flash animation, and then
     * the match bar is updated from infoEntity.
     */
    public final void handleFriendsData(List<MyFirendsBlindDateEntity> list, MatchRoomInfoEntity infoEntity){
        if(CollectionUtils.isEmpty(list)){
            EventBusHelper.getDefault().post(new UserFriendInRoomEvent(2, null, 0));
        }else {
            int total = list.size();
            EventBusHelper.getDefault().post(new UserFriendInRoomEvent(2, list, total));
        }
        updateMatchRoom(infoEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    /**
     * When V1() on the layout manager returns 0, it shows the spinner and refreshes. In any other
     * case it scrolls the list back to position 0. Both managers must exist first.
     */
    @Override
    public void scrollToTopOrRefresh() {
        if (layoutManager == null || recyclerView == null) {
            return;
        }
        if (layoutManager.V1() == 0) {
            if (presenter != null) {
                swipeRefreshLayout.setRefreshing(true);
                requestFateUsers();
            }
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
