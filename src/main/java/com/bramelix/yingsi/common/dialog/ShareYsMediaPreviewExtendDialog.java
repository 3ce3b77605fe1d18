/*
 * Bottom-sheet share dialog that shows an image preview above a row of five share-platform
 * buttons, plus a fallback button for when share data failed to load. Construction binds the
 * views, fills the platform list and sets the starting visibility of the button row. Each platform
 * click maps a fixed index into that list, hands the platform to the item listener and then
 * dismisses. The failure button and the two visibility methods switch between the button row and
 * the failure button. Dismissal unbinds the views, after which every public method that touches a
 * view does nothing, because of its null checks.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharePlatform;

public class ShareYsMediaPreviewExtendDialog extends BaseBottomDialog {

    public interface ShareItemClickListener {
        void onShareItemClick(SharePlatform item);
    }

    public interface OnShareClickFailListener {
        void onShareClickFail();
    }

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
    @BindView(R.id.invite_code_image_view)
    public SubsamplingScaleImageView inviteCodeImageView;

    private Unbinder mUnbinder;
    /**
     * Platforms in the order their buttons map to indices 0 to 4 in onViewClicked; reordering
     * either side changes which platform a button reports.
     */
    private List<SharePlatform> mList;
    private OnShareClickFailListener mOnShareClickFailListener;

    private ShareItemClickListener mItemClickListener;

    public ShareYsMediaPreviewExtendDialog(@NonNull Context context, boolean showSharePattern) {
        super(context);
        // Binding follows super(context) and precedes showSharePattern; before binding the view
        // fields are unset, and that method's null checks would skip the visibility change.
        mUnbinder = ButterKnife.bind(this);
        initData();
        this.showSharePattern(showSharePattern);
    }

    public ShareYsMediaPreviewExtendDialog(@NonNull Context context) {
        this(context, true);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_ys_share_media_preview_layout;
    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add(SharePlatform.WECHAT);
        mList.add(SharePlatform.WECHAT_TIMELINE);
        mList.add(SharePlatform.QQ);
        mList.add(SharePlatform.QZONE);
        mList.add(SharePlatform.WEIBO);
    }

    /**
     * A position at or past the list size is ignored rather than throwing, and the dialog
     * dismisses even when no item listener is set; for example, position 2 reports the third entry
     * added in initData.
     */
    private void onClickPosition(int position) {
        if (mItemClickListener != null) {
            if (mList != null && mList.size() > position) {
                mItemClickListener.onShareItemClick(mList.get(position));
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling the unbinder makes a second dismiss skip unbind, whose repeat call would throw.
        // Unbinding nulls the bound view fields, so later calls to showLoadShareFail,
        // showSharePattern or setImagePath change nothing.
        if (null != mUnbinder) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public OnShareClickFailListener getOnShareClickFailListener() {
        return mOnShareClickFailListener;
    }

    @OnClick({R.id.share_wechat_view, R.id.share_wechat_timeline_view, R.id.share_qq_view, R.id.share_qzone_view, R.id.share_weibo_view, R.id.cancel_btn, R.id.load_share_data_fail_btn})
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
                // Hides only the failure button, then notifies the fail listener; the button row
                // keeps whatever visibility it had, such as INVISIBLE after
                // showLoadShareFail(true).
                showLoadShareFail(false);
                if (null != mOnShareClickFailListener) {
                    mOnShareClickFailListener.onShareClickFail();
                }
                break;
        }
    }

    public void showLoadShareFail(boolean show) {
        if (null != sharePatternLayout && null != loadShareDataFailBtn) {
            if (show) {
                // INVISIBLE rather than GONE keeps the row's space in the layout; passing false
                // hides the button but leaves the row as it is.
                sharePatternLayout.setVisibility(View.INVISIBLE);
                loadShareDataFailBtn.setVisibility(View.VISIBLE);
            } else {
                loadShareDataFailBtn.setVisibility(View.GONE);
            }
        }
    }


    public void showSharePattern(boolean show) {
        if (null != sharePatternLayout && null != loadShareDataFailBtn) {
            if (show) {
                sharePatternLayout.setVisibility(View.VISIBLE);
                loadShareDataFailBtn.setVisibility(View.GONE);
            } else {
                // Passing false hides only the row; the failure button keeps its current
                // visibility.
                sharePatternLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnShareClickFailListener(OnShareClickFailListener onShareClickFailListener) {
        this.mOnShareClickFailListener = onShareClickFailListener;
    }

    public void setOnShareItemClickListener(ShareItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setImagePath(String imageFilePath) {
        // Null or empty paths and an unbound view are ignored; otherwise the string goes to
        // ImageSource.uri and the image view loads that source.
        if (inviteCodeImageView != null && !TextUtils.isEmpty(imageFilePath)) {
            ImageSource imageSource = ImageSource.uri(imageFilePath);
            inviteCodeImageView.setImage(imageSource);
        }
    }

}
