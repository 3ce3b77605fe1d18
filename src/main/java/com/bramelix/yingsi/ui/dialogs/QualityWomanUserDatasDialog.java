/*
 * Non-cancelable centred dialog, four fifths of the screen wide, that loads recommended users into
 * a three-column grid and lets the user greet all of them with one batch request. Fetched users
 * are appended to mList, which backs the adapter, and the adapter is told to refresh. A failed
 * fetch swaps the grid for a retry button that fetches again. The recommend button sends every
 * loaded user's id and closes the dialog only on success.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.home.RecommendTopUserEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback2;
import unnamed.CollectionUtils;
import unnamed.LoadingDialog;
import unnamed.RecommendTopUserAdapter;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;
import unnamed.ToastUtils;
import unnamed.UserApi;

public class QualityWomanUserDatasDialog extends BaseCenterDialog implements View.OnClickListener {

    private final Activity mActivity;
    private ImageView mCloseBtn;
    private TextView mTitleTv;
    private FrameLayout mMessageTv;
    private RecyclerView mUserListView;
    private RoundedImageView mImgBgViewRecommend;
    private ImageView mRecommendBtn;
    private TextView mTipsTextTv;
    private TextView mAgainLoadBtn;
    /**
     * Backing list handed to the adapter; fetch results are appended here, and likeUserBatch reads
     * the ids from it.
     */
    private final List<RecommendTopUserEntity> mList = new ArrayList<>();
    private final int mScreenWidth;
    private RecommendTopUserAdapter mAdapter;

    public QualityWomanUserDatasDialog(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        mScreenWidth = ScreenUtils.getScreenWidth();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Multiplying before dividing keeps the integer result; a 1080 px screen gives 1080 * 4 /
        // 5 = 864 px, while 4 / 5 alone would be 0.
        attributes.width = (mScreenWidth * 4 / 5);
        window.setAttributes(attributes);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Only the close button or a successful greeting dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void getRecomendList() {

        UserApi.fetchRecommendTopUsers(new ApiCallback2<List<RecommendTopUserEntity>>() {
            @Override
            public void onSuccess(int statusCode, String message, List<RecommendTopUserEntity> data) {
                // An empty or null result leaves the list unchanged but still shows the grid and
                // hides the retry button.
                if (!CollectionUtils.isEmpty(data)) {
                    // Appends rather than replaces, so each successful fetch adds to what is
                    // already listed.
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }
                mAgainLoadBtn.setVisibility(View.GONE);
                mUserListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // On failure the grid is hidden and the retry button is shown in its place.
                mAgainLoadBtn.setVisibility(View.VISIBLE);
                mUserListView.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        mCloseBtn = (ImageView) findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(this);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mMessageTv = (FrameLayout) findViewById(R.id.message_tv);
        mUserListView = (RecyclerView) findViewById(R.id.user_list_view);
        mImgBgViewRecommend = (RoundedImageView) findViewById(R.id.img_bg_view_recommend);
        mRecommendBtn = (ImageView) findViewById(R.id.recommend_btn);
        mRecommendBtn.setOnClickListener(this);
        mTipsTextTv = (TextView) findViewById(R.id.tips_text_tv);
        mAgainLoadBtn = (TextView) findViewById(R.id.again_load_btn);
        // Retry reruns the same fetch, and its callbacks toggle the two views again.
        mAgainLoadBtn.setOnClickListener(view -> getRecomendList());

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mUserListView.setLayoutManager(layoutManager);

        int ss5 = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.dp5);
        SparseArray<SpacingItemDecoration.ItemSpacing> mEntryArray = new SparseArray<>();
        // dp5 spacing registered under key 100 in the decoration's map.
        mEntryArray.put(100, new SpacingItemDecoration.ItemSpacing(ss5, ss5, false, true));
        mUserListView.addItemDecoration(new SpacingItemDecoration(mEntryArray));
        mAdapter = new RecommendTopUserAdapter(mActivity);
        mAdapter.setNewData(mList);
        mUserListView.setAdapter(mAdapter);

        // The fetch starts only after mAdapter is set, because the success callback calls
        // notifyDataSetChanged on it.
        getRecomendList();

    }

    private void likeUserBatch() {
        // With no users loaded, the method returns before any loading dialog or request.
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }

        LoadingDialog.show(mActivity, "正在打招呼");
        List<Integer> idList = new ArrayList<>();
        // Ids are collected in list order, with one entry per loaded user.
        for (RecommendTopUserEntity recommendTopUserEntity : mList) {
            idList.add(recommendTopUserEntity.getUId());
        }

        UserApi.requestUserListAction(idList, new ApiCallback2<Object>() {

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // On failure the dialog stays open, so the user can tap recommend again.
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String message, Object data) {
                LoadingDialog.dismiss();
                ToastUtils.showAppToast("已向心怡的人打了招呼，可前往私聊列表查看");
                // The dialog closes only after the server accepts the batch.
                dismiss();
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.dialog_live_room_quality_woman;
    }

    @Override
    public void onClick(View v) {
        // A single click handler serves both the close and recommend buttons and dispatches on the
        // view id.
        int id = v.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.recommend_btn) {
            likeUserBatch();
        }

    }
}
