/*
 * Shows a paged ranking of gifts given for one bond, under a header with the recipient's avatar,
 * nickname, voucher total and giver count. The ids come from intent extras, and
 * BondRankingPresenter drives the data. Refresh results replace the list and load-more results
 * append to it, both through bindRankData. The cursor returned with each page is kept in
 * nextCursor, and an empty cursor ends paging.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bumptech.glide.Glide;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.GiftRankDataEntity;
import com.bramelix.yingsi.core.bo.mine.GiftRankItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DrawableTarget;
import unnamed.GiftRankAdapter;
import unnamed.BondRankingPresenter;
import unnamed.BondRankingView;
import unnamed.LogUtils;
import unnamed.SpanTextBuilder;

public class GiveGiftDetailsActivity extends BaseLayoutActivity implements BondRankingView {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public CustomRoundedImageView avatarImageView;
    public TextView nickNameView;
    public TextView totalVoucherView;
    public TextView totalPeopleView;
    // 表情称号的尺寸
    public int faceTitleWidth;
    public int faceTitleHeight;
    /**
     * Placeholder put in front of the nickname and later swapped for the face title image by
     * showFaceTitle.
     */
    public String titleFormat = "+TITLE+";

    /**
     * Paging cursor from the last response; null or empty means there is no further page.
     */
    public String nextCursor;
    public long bondId;
    public long bondRecipientId;
    public long bondMessageId;

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified,
     * never replaced.
     */
    public List<GiftRankItemEntity> rankItems;

    public BondRankingPresenter presenter;
    public GiftRankAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras default to 0. These ids are exposed through the getters
        // below.
        bondId = intent.getLongExtra("b_key_cid", 0);
        bondRecipientId = intent.getLongExtra("b_key_cjrId", 0);
        bondMessageId = intent.getLongExtra("b_key_cmid", 0);

        faceTitleWidth = AppUtils.getResources().getDimensionPixelSize(R.dimen.ys_face_title_size_width);
        faceTitleHeight = AppUtils.getResources().getDimensionPixelSize(R.dimen.ys_face_title_size_height);

        // setUpViews creates the presenter, so it must run before loadRankData, which calls
        // refresh on it.
        setUpViews();
        loadRankData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only assigned inside setUpViews.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bond_ranking_list_details_layout;
    }

    /**
     * 加载数据
     */
    public final void loadRankData() {
        presenter.refresh();
    }

    public final void setUpViews() {
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter = new BondRankingPresenter();
        presenter.attachView(this);

        rankItems = new ArrayList<>();
        getContext();
        adapter = new GiftRankAdapter(this, rankItems);

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no cursor left, the adapter is told paging is over instead of asking for a
                // page that does not exist.
                if (!TextUtils.isEmpty(nextCursor)) {
                    presenter.loadMore();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });


        // Runs after the adapter exists, since the header is attached to the adapter.
        initHeaderView();
    }

    @Override
    public long getUid() {
        return bondRecipientId;
    }

    public long getBondId() {
        return bondId;
    }

    public long getBondRecipientId() {
        return bondRecipientId;
    }

    public long getBondMessageId() {
        return bondMessageId;
    }

    @Override
    public void onRefreshSuccess(GiftRankDataEntity rankDataEntity) {
        swipeRefreshLayout.setRefreshing(false);
        bindRankData(rankDataEntity, true);
    }

    @Override
    public void onRefreshFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreSuccess(GiftRankDataEntity rankDataEntity) {
        bindRankData(rankDataEntity, false);
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks the load-more footer as failed; the list and the cursor stay as they were.
        adapter.loadMoreFail();
    }

    public final void initHeaderView() {
        getContext();
        View vHeader = LayoutInflater.from(this).inflate(R.layout.header_view_bond_ranking_list_details_layout, null);

        avatarImageView = vHeader.findViewById(R.id.user_info_avatar_image_view);
        nickNameView = vHeader.findViewById(R.id.user_info_nick_name_view);
        totalVoucherView = vHeader.findViewById(R.id.total_voucher_text_view);
        totalPeopleView = vHeader.findViewById(R.id.total_give_bond_people_number_view);

        // The adapter is created in setUpViews just before this method is called, so the header is
        // normally attached.
        if (adapter != null) {
            adapter.addHeaderView(vHeader);
        }
    }

    public final void bindRankData(@Nullable GiftRankDataEntity rankDataEntity, boolean isDown) {

        // A null response leaves the header, the list and the cursor untouched.
        if (rankDataEntity == null) {
            return;
        }
        String nextSQ = rankDataEntity.getNext();
        UserInfoEntity userInfoEntity = rankDataEntity.getUserInfo();
        long num = rankDataEntity.getNum();
        List<GiftRankItemEntity> listData = rankDataEntity.getList();

        // Empty defaults are used when the response has no user info.
        String nickName = "",
                avatarUrl = "",
                faceTitle = "";

        if (userInfoEntity != null) {
            nickName = userInfoEntity.getNickName();
            avatarUrl = userInfoEntity.getAvatar();
            faceTitle = userInfoEntity.getFaceTitleUrl();
        }

        // The header is filled only for a user with a positive id. For example, a uid of 0 gives
        // false, so the header keeps its previous contents while the list below is still updated.
        boolean isSetData = userInfoEntity != null && userInfoEntity.getUId() > 0;
        LogUtils.d("isSetData = " + isSetData);

        updateHeaderInfo(isSetData, rankDataEntity.getTotalVoucherText(), nickName, avatarUrl, num, faceTitle);

        if (isDown) {
            replaceRankList(listData, nextSQ);
        } else {
            appendRankList(listData, nextSQ);
        }
    }

    public final void updateHeaderInfo(boolean isSetData, String totalVoucher, String nickName, String avatarUrl, long total, String faceTitle) {
        // These views come from initHeaderView; until it has run they are null and nothing is
        // shown.
        if (avatarImageView == null || nickNameView == null || totalVoucherView == null || totalPeopleView == null) {
            return;
        }

        if (!isSetData) {
            return;
        }
        avatarImageView.loadCircle(avatarUrl);
        nickNameView.setText(nickName);
        totalVoucherView.setText(totalVoucher);
        totalPeopleView.setText(
                AppUtils.getString(R.string.ys_total_give_bond_people_number_txt_1, total));

        // The nickname is first set as plain text. When the image arrives, the text is rebuilt as
        // "+TITLE+ " plus the nickname, with the placeholder replaced by the drawable.
        if (!TextUtils.isEmpty(faceTitle)) {
            String mTitleStr = titleFormat + " " + nickName;
            SpanTextBuilder faceTitleSpan = new SpanTextBuilder(mTitleStr);
            // 显示表情标题图
            getActivity();
            // The image is requested at faceTitleWidth by faceTitleHeight pixels, the sizes read
            // in onCreate.
            Glide.with(this).load(faceTitle)
                    .override(faceTitleWidth, faceTitleHeight)
                    .into(DrawableTarget.of((drawable) -> {
                        showFaceTitle(faceTitleSpan, drawable);
                    }));
        }
    }

    private void showFaceTitle(SpanTextBuilder stringBuilder, Drawable drawable) {
        stringBuilder.replaceImage(titleFormat, drawable);
        nickNameView.setText(stringBuilder.build());
    }

    /**
     * Refresh path: the list is cleared before the new page is added, so rows from an earlier
     * refresh do not remain.
     */
    public final void replaceRankList(List<GiftRankItemEntity> list, String nextSQ) {
        nextCursor = nextSQ;

        rankItems.clear();
        if (list != null && list.size() > 0) {
            rankItems.addAll(list);
        }
        adapter.notifyDataSetChanged();

        updateLoadMoreState();
    }

    /**
     * Load-more path: existing rows are kept and the new page is added after them; an empty or
     * null page still updates the cursor and the footer.
     */
    public final void appendRankList(List<GiftRankItemEntity> list, String nextSQ) {
        nextCursor = nextSQ;

        if (list != null && list.size() > 0) {
            rankItems.addAll(list);
        }
        adapter.notifyDataSetChanged();

        updateLoadMoreState();
    }

    /**
     * Runs after the cursor is stored, so the footer reflects the page just bound. For example, a
     * next of "" ends loading, while "abc" readies the footer for another request.
     */
    public final void updateLoadMoreState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
