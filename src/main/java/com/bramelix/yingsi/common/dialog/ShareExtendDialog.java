/*
 * Bottom dialog listing five share targets, a cancel button and a retry button for failed
 * share-data loading. Each target view maps to an index into mList, filled in the same order, and
 * the chosen platform goes to ShareItemClickListener before the dialog closes. showLoadShareFail
 * and showSharePattern switch between the target row and the retry button; a retry click hides
 * itself and calls ShareFailClickListener without closing. Views are bound by a field initializer
 * and released on the first dismiss, after which the show methods do nothing.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramelix.yingsi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharePlatform;

public class ShareExtendDialog extends BaseBottomDialog {

    @BindView(R.id.share_wechat_view)
    public TextView shareWechatView;
    @BindView(R.id.share_wechat_timeline_view)
    public TextView shareWechatTimelineView;
    @BindView(R.id.share_qq_view)
    public TextView shareQqView;
    @BindView(R.id.share_qzone_view)
    public TextView shareQzoneView;
    @BindView(R.id.share_weibo_view)
    public TextView shareWeiboView;
    @BindView(R.id.cancel_btn)
    public TextView cancelBtn;
    @BindView(R.id.share_pattern_layout)
    public LinearLayout sharePatternLayout;
    @BindView(R.id.load_share_data_fail_btn)
    public TextView loadShareDataFailBtn;
    /**
     * As a field initializer this runs after the superclass constructor and before initData and
     * showSharePattern, so the views are bound when the constructor body uses them.
     */
    private Unbinder mUnbinder = ButterKnife.bind(this);


    private ShareItemClickListener mItemClickListener;
    private ShareFailClickListener mOnShareClickFailListener;

    /**
     * Index order must match the positions passed by onViewClicked.
     */
    private List<SharePlatform> mList;

    public ShareExtendDialog(@NonNull Context context) {
        // The one-argument form shows the target row.
        this(context, true);
    }

    public ShareExtendDialog(@NonNull Context context, boolean isShowSharePatternLayout) {
        super(context);
        initData();
        showSharePattern(isShowSharePatternLayout);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_share_extend;
    }

    // 顺序与点击位置对应
    private void initData() {
        mList = new ArrayList<>();
        mList.add(SharePlatform.WECHAT);
        mList.add(SharePlatform.WECHAT_TIMELINE);
        // For example, share_qq_view passes position 2, which reads QQ here.
        mList.add(SharePlatform.QQ);
        mList.add(SharePlatform.QZONE);
        mList.add(SharePlatform.WEIBO);
    }

    @OnClick({R.id.share_wechat_view, R.id.share_wechat_timeline_view, R.id.share_qq_view,
            R.id.share_qzone_view, R.id.share_weibo_view, R.id.cancel_btn,
            R.id.load_share_data_fail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wechat_view:
                onClickPosition(0);
                break;
            case R.id.share_wechat_timeline_view:
                onClickPosition(1);
                break;
            case R.id.share_qq_view:
                onClickPosition(2);
                break;
            case R.id.share_qzone_view:
                onClickPosition(3);
                break;
            case R.id.share_weibo_view:
                onClickPosition(4);
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.load_share_data_fail_btn:
                // Only hides the retry button and keeps the dialog open; the target row stays as
                // it was until showSharePattern(true).
                showLoadShareFail(false);
                if (mOnShareClickFailListener != null) {
                    mOnShareClickFailListener.onShareFailClick();
                }
                break;
        }
    }

    private void onClickPosition(int position) {
        // The size check skips positions past the list end, and dismiss runs whether or not a
        // platform was delivered.
        if (mItemClickListener != null
                && mList != null && mList.size() > position) {
            mItemClickListener.onShareItemClick(mList.get(position));
        }
        dismiss();
    }

    public void showLoadShareFail(boolean loadFail) {
        // After dismiss these fields are null, so the call is ignored.
        if (sharePatternLayout != null && loadShareDataFailBtn != null) {
            if (loadFail) {
                // INVISIBLE keeps the row's space in the layout while the retry button is shown.
                sharePatternLayout.setVisibility(View.INVISIBLE);
                loadShareDataFailBtn.setVisibility(View.VISIBLE);
            } else {
                // false only hides the retry button and leaves the row as it was.
                loadShareDataFailBtn.setVisibility(View.GONE);
            }
        }
    }

    public void showSharePattern(boolean isShowSharePattern) {
        if (sharePatternLayout != null && loadShareDataFailBtn != null) {
            if (isShowSharePattern) {
                sharePatternLayout.setVisibility(View.VISIBLE);
                loadShareDataFailBtn.setVisibility(View.GONE);
            } else {
                // false hides the row but leaves the retry button's visibility unchanged.
                sharePatternLayout.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset to null so later dismiss calls skip unbind, which throws when repeated.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setOnShareItemClickListener(ShareItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface ShareItemClickListener {

        void onShareItemClick(SharePlatform platform);
    }


    public ShareFailClickListener getOnShareClickFailListener() {
        return mOnShareClickFailListener;
    }

    public void setOnShareClickFailListener(ShareFailClickListener onShareClickFailListener) {
        mOnShareClickFailListener = onShareClickFailListener;
    }

    public interface ShareFailClickListener {

        void onShareFailClick();
    }

}
