/*
 * Bottom dialog, centred on screen, that previews a finished montage image from its local path and
 * can show a share button with title and description text. The constructor binds views through
 * ButterKnife, shows or hides the share widgets from isShowShareBtn and tries to load the image.
 * No entity is set yet at that point, so the image appears when setMontageBitmap supplies one.
 * Clicks on the image or on numTextView close the dialog, while the share button notifies
 * ShareClickListener and then closes it, and dismiss releases the bindings once.
 */
package com.bramelix.yingsi.common.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.MontageBitmapResultEntity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PreviewShareImageDialog extends BaseBottomDialog {

    @BindView(R.id.preview_image_view)
    public SubsamplingScaleImageView previewImageView;
    @BindView(R.id.share_change_face_btn)
    public ImageView shareChangeFaceBtn;
    @BindView(R.id.share_change_face_text_layout)
    public LinearLayout shareChangeFaceTextLayout;
    @BindView(R.id.text_share_title_view)
    public TextView textShareTitleView;
    @BindView(R.id.text_share_desc_view)
    public TextView textShareDescView;
    /**
     * 是否显示分享功能
     */
    private final boolean isShowShareBtn;

    /**
     * Optional; with no listener the share button still dismisses the dialog.
     */
    private ShareClickListener mOnShareClickListener;

    private MontageBitmapResultEntity mMontageBitmapResultEntity;

    /**
     * Set by the constructor and cleared by the first dismiss, so unbind runs at most once.
     */
    private Unbinder mUnbinder;
    private final Activity mContext;
    /*********分享*********/
    private String textShareTitle;
    private String textShareDesc;

    public PreviewShareImageDialog(@NonNull Activity context) {
        this(context, false);
    }

    public PreviewShareImageDialog(@NonNull Activity context, boolean isShowShareBtn) {
        super(context);
        this.isShowShareBtn = isShowShareBtn;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) window.setGravity(Gravity.CENTER);
        mContext = context;
        // Runs after super(context), and the visibility and text calls below need the fields it
        // fills.
        mUnbinder = ButterKnife.bind(this);
        // GONE takes the share widgets out of the layout when sharing is off.
        shareChangeFaceBtn.setVisibility(isShowShareBtn ? View.VISIBLE : View.GONE);
        shareChangeFaceTextLayout.setVisibility(isShowShareBtn ? View.VISIBLE : View.GONE);
        if (isShowShareBtn) {
            if (!TextUtils.isEmpty(textShareTitle)) {
                textShareTitleView.setText(textShareTitle);
            }
            if (!TextUtils.isEmpty(textShareDesc)) {
                textShareDescView.setText(textShareDesc);
            }
        }
        showMontageImage();
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_preview_share_image;
    }

    @OnClick({R.id.share_change_face_btn, R.id.preview_image_view, R.id.numTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.preview_image_view:
            case R.id.numTextView:
                dismiss();
                break;
            case R.id.share_change_face_btn:
                // The listener runs before dismiss, while the views are still bound.
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareClick();
                }
                dismiss();
                break;
        }
    }


    private void showMontageImage() {
        // Guards both an unbound view after dismiss and a missing entity, so an early or late call
        // does nothing.
        if (previewImageView != null && mMontageBitmapResultEntity != null) {
            // ImageSource.uri takes the stored local path string as its URI.
            ImageSource source = ImageSource.uri(mMontageBitmapResultEntity.getLoaclPath());
            previewImageView.setImage(source);
        }
    }

    public MontageBitmapResultEntity getMontageBitmap() {
        return mMontageBitmapResultEntity;
    }

    /**
     * 设置已拼接完成的图片
     */
    public void setMontageBitmap(MontageBitmapResultEntity montageBitmapResultEntity) {
        mMontageBitmapResultEntity = montageBitmapResultEntity;
        showMontageImage();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check and reset let repeated dismiss calls skip unbind, which throws on a
        // second call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public ShareClickListener getOnShareClickListener() {
        return mOnShareClickListener;
    }

    public void setOnShareClickListener(ShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public interface ShareClickListener {

        void onShareClick();
    }
}
