/*
 * Bottom sheet offering five share targets, a cancel button, an invite-code image and a retry
 * button shown when share data fails to load. Taps on the bound views arrive in onViewClicked,
 * which maps each share view to an index into mList and passes the matching SharePlatform to the
 * item listener before dismissing. The pattern layout and the retry button are switched against
 * each other through showSharePattern and showLoadShareFail. Dismissing unbinds the views and
 * nulls every bound field, so the null checks in the public methods turn them into no-ops from
 * then on.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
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

public class ShareFaceValueExtendDialog extends BaseBottomDialog {
    private OnShareItemClickListener mItemClickListener;
    private OnShareClickFailListener mOnShareClickFailListener;
    private List<SharePlatform> mList;

    /**
     * Held until the first dismiss so the views are unbound only once, and null after that.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.inviteCodeImageView)
    public ImageView inviteCodeImageView;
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
    @BindView(R.id.cancelBtn)
    public TextView cancelBtn;
    @BindView(R.id.sharePatternLayout)
    public LinearLayout sharePatternLayout;
    @BindView(R.id.loadShareDataFailBtn)
    public TextView loadShareDataFailBtn;

    public ShareFaceValueExtendDialog(@NonNull Context context) {
        this(context, true);
    }

    public ShareFaceValueExtendDialog(@NonNull Context context, boolean showSharePattern) {
        super(context);
        // Binding has to come before showSharePattern, which does nothing while the bound fields
        // are still null.
        mUnbinder = ButterKnife.bind(this);
        initData();
        showSharePattern(showSharePattern);
    }

    /**
     * The order is significant because onViewClicked selects entries by index: 0 must stay WeChat,
     * 1 the timeline, 2 QQ, 3 Qzone and 4 Weibo.
     */
    private void initData() {
        mList = new ArrayList<>();
        mList.add(SharePlatform.WECHAT);
        mList.add(SharePlatform.WECHAT_TIMELINE);
        mList.add(SharePlatform.QQ);
        mList.add(SharePlatform.QZONE);
        mList.add(SharePlatform.WEIBO);
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_share_item_for_face_value_extend;
    }

    @OnClick({R.id.share_wechat_view, R.id.share_wechat_timeline_view, R.id.share_qq_view, R.id.share_qzone_view,
            R.id.share_weibo_view, R.id.cancelBtn, R.id.loadShareDataFailBtn})
    public void onViewClicked(View view) {
        // Example: a tap on share_qq_view reaches position 2, and onClickPosition hands
        // mList.get(2), which is SharePlatform.QQ, to the listener.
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
            case R.id.cancelBtn:
                dismiss();
                break;
            // The retry tap hides only the fail button and leaves the pattern layout invisible.
            // Showing the pattern again is left to the fail listener or to a later
            // showSharePattern(true) call.
            case R.id.loadShareDataFailBtn:
                showLoadShareFail(false);
                if (mOnShareClickFailListener != null) {
                    mOnShareClickFailListener.onShareClickFail();
                }
        }
    }

    /**
     * The dialog is dismissed even when no listener is set or the index falls outside mList. In
     * those cases nothing is reported.
     */
    private void onClickPosition(int position) {
        if (mItemClickListener != null) {
            if (mList != null && mList.size() > position) {
                mItemClickListener.onShareItemClick(mList.get(position));
            }
        }
        this.dismiss();
    }

    /**
     * 显示分享图案
     */
    public void showSharePattern(boolean showSharePattern) {
        // Both fields are null once dismiss has unbound them, so the call becomes a no-op at that
        // point.
        if (sharePatternLayout != null && loadShareDataFailBtn != null) {
            if (showSharePattern) {
                sharePatternLayout.setVisibility(View.VISIBLE);
                loadShareDataFailBtn.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the layout's space. This branch leaves the fail
                // button's visibility unchanged.
                sharePatternLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示加载分享数据失败按钮
     */
    public void showLoadShareFail(boolean show) {
        if (sharePatternLayout != null && loadShareDataFailBtn != null) {
            if (show) {
                sharePatternLayout.setVisibility(View.INVISIBLE);
                loadShareDataFailBtn.setVisibility(View.VISIBLE);
            } else {
                loadShareDataFailBtn.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing mUnbinder keeps a second dismiss from calling unbind again, which would throw
        // because the bindings were already cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setInviteBitmap(Bitmap codeBitmap) {
        // Does nothing after the dialog has been dismissed, because unbinding sets this field to
        // null.
        if(inviteCodeImageView!=null){
            inviteCodeImageView.setImageBitmap(codeBitmap);
        }
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(SharePlatform item);
    }

    public interface OnShareClickFailListener {
        void onShareClickFail();
    }


    public OnShareClickFailListener getOnShareClickFailListener() {
        return mOnShareClickFailListener;
    }

    public void setOnShareClickFailListener(OnShareClickFailListener onShareClickFailListener) {
        mOnShareClickFailListener = onShareClickFailListener;
    }
}
