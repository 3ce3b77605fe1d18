/*
 * Shows a full-screen bottom share dialog for one media item: one thumbnail loaded into both the
 * left and right preview images, a message, a title and tip, a left/right option pair and five
 * share targets. Callers configure it through setters, each of which stores the value and
 * refreshes its view while the view is still bound. On show(), a posted task sizes the share image
 * to the measured container height and fills it with the montage bitmap. Tapping the left preview
 * builds a montage from the montage input and opens it in a PreviewShareImageDialog. Dismissing
 * deletes the cached share image file and releases the view bindings, after which the setters stop
 * touching views.
 */
package com.bramelix.yingsi.common.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.home.MontageBitmapResultEntity;
import com.bramelix.yingsi.core.bo.home.MontageImageNeedDataEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixriza.xgq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtils;
import unnamed.MontageUtils;
import unnamed.LoadingDialog;
import unnamed.SharePlatform;
import unnamed.ImageUrlUtils;
import unnamed.UrlRequestListener;

/**
 * Bottom dialog with five share targets and a left/right option toggle. A share tap reports the
 * current option and the chosen SharePlatform to the listener, then closes the dialog.
 */
public class ShareYsMediaJoinDialog extends BaseBottomDialog {

    /**
     * The five share views map to positions 0 to 4 in onViewClicked, and those positions index
     * mList, so the order in initData must match.
     */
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
    /**
     * The left preview; it shows the same drawable as mediaRightImageView, and tapping it builds
     * the montage preview.
     */
    @BindView(R.id.media_image_view)
    public CustomRoundedImageView mediaImageView;
    @BindView(R.id.share_select_left_view)
    public ImageView shareSelectLeftView;
    @BindView(R.id.share_select_left_layout)
    public RelativeLayout shareSelectLeftLayout;

    @BindView(R.id.media_right_image_view)
    public CustomRoundedImageView mediaRightImageView;
    @BindView(R.id.ys_message_text_view)
    public TextView ysMessageTextView;
    @BindView(R.id.share_select_right_view)
    public ImageView shareSelectRightView;
    @BindView(R.id.share_select_right_layout)
    public RelativeLayout shareSelectRightLayout;

    @BindView(R.id.dialog_title_view)
    public TextView dialogTitleView;
    @BindView(R.id.dialog_title_tips_view)
    public TextView dialogTitleTipsView;

    /**
     * Sized in showShareImageView so that its height equals the container height and its width
     * keeps the bitmap's aspect ratio.
     */
    @BindView(R.id.share_image_view)
    public ImageView shareImageView;
    @BindView(R.id.share_image_view_container)
    public FrameLayout shareImageViewContainer;

    private String mTitleText;
    private String mTitleTipsText;
    private String mMediaUrl;
    private String mMessage;
    /**
     * Cover URL taken from the montage input; for story items it replaces the resized thumbnail,
     * but only when a media URL is also set.
     */
    private String mUrlCover;

    /**
     * Supplies the bitmap that showShareImageView draws; that method reads it without a null
     * check, so it has to be set before show().
     */
    private MontageBitmapResultEntity mMontageBitmapResultEntity;
    /**
     * Input for the montage and the source of the story flag, the story cover and the cache file
     * path; while it is null, tapping the preview and deleting the cache both do nothing.
     */
    private MontageImageNeedDataEntity mMontageImageNeedDataEntity;

    private List<SharePlatform> mList;
    private ItemClickListener mItemClickListener;
    /**
     * Kept as an Activity because LoadingDialog and PreviewShareImageDialog are both shown against
     * it.
     */
    private Activity mContext;

    /**
     * Set in the constructor and cleared after the first unbind, so a later dismiss() does not
     * unbind a second time.
     */
    private Unbinder mUnbinder;

    /**
     * Pixel size of the size_10 dimension, applied as the corner radius of both preview images.
     */
    private int mRadius;

    /**
     * 1 - left option selected | 2 - right option selected
     */
    private int mShareModel = 1;

    private boolean isStoryType;

    @Override
    public int getContentLayout() {
        return R.layout.dialog_ys_join_media_share_layout;
    }

    /**
     * The window is stretched to full screen first. Binding has to run before initData, because
     * loadImage and setYSMessageTextView return early while their views are still null.
     */
    public ShareYsMediaJoinDialog(@NonNull Activity context) {
        super(context);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
        mRadius = AppUtils.getResources().getDimensionPixelSize(R.dimen.size_10);
        mUnbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs before any setter, so mMediaUrl and mMessage are still unset here; setMediaUrl and
     * setMessage redo the image load and the text update later.
     */
    private void initData() {
        mList = new ArrayList<>();
        mList.add(SharePlatform.WECHAT);
        mList.add(SharePlatform.WECHAT_TIMELINE);
        mList.add(SharePlatform.QQ);
        mList.add(SharePlatform.QZONE);
        mList.add(SharePlatform.WEIBO);

        loadImage(getThumbUrl(), mRadius);
        setYSMessageTextView();
    }

    /**
     * An empty cover paints both previews grey. Otherwise a story item with a non-empty mUrlCover
     * loads that cover instead of the thumbnail. For example, a non-empty thumbnail plus story
     * cover "c" loads "c", while an empty thumbnail stays grey even when a story cover is set. The
     * corner radius is applied in every case where both views are bound.
     */
    private void loadImage(String cover, float radius) {
        if (mediaImageView == null || mediaRightImageView == null) return;

        if (TextUtils.isEmpty(cover)) {
            mediaImageView.setImageResource(R.color.color999999);
            mediaRightImageView.setImageResource(R.color.color999999);
        } else {
            if (isStoryType && !TextUtils.isEmpty(mUrlCover)) {
                loadImageBitmap(mUrlCover);
            } else {
                loadImageBitmap(cover);
            }
        }

        mediaImageView.setCornerRadius(radius);
        mediaRightImageView.setCornerRadius(radius);
    }

    private void loadImageBitmap(String cover) {
        // A single request loads into a CustomTarget rather than an ImageView, so one decoded
        // drawable fills both previews.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(cover);
        requestBuilder.addListener(new UrlRequestListener(cover));
        requestBuilder.placeholder(R.color.color999999)
                .error(R.color.color999999)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The load can finish after dismiss() has unbound the views, which nulls
                        // these fields.
                        if (mediaImageView != null) {
                            mediaImageView.setImageDrawable(resource);
                        }

                        if (mediaRightImageView != null) {
                            mediaRightImageView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void loadMediaImageView() {
        if (mediaImageView == null) return;
        mediaImageView.load(mMediaUrl, mRadius);
    }

    private void loadRightMediaImageView() {
        if (mediaRightImageView == null) return;
        mediaRightImageView.load(mMediaUrl, mRadius);
    }

    /**
     * The handler for every clickable view; the share views report fixed positions, the two
     * layouts switch the option, and the left preview starts the montage.
     */
    @OnClick({R.id.share_qzone_view, R.id.share_wechat_view,
            R.id.share_qq_view, R.id.share_wechat_timeline_view, R.id.share_weibo_view,
            R.id.cancel_btn, R.id.share_select_left_layout, R.id.share_select_right_layout,
            R.id.media_image_view})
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
            case R.id.share_select_left_layout:
                setSelectLayoutStatus(1);
                break;
            case R.id.share_select_right_layout:
                setSelectLayoutStatus(2);
                break;
            case R.id.media_image_view:
                createShareImage();
                break;
            default:
                break;
        }
    }

    /**
     * When there is no montage input, nothing happens on tap. Otherwise a loading dialog stays up
     * until createMontage calls back, and both the success and the error path close it.
     */
    private void createShareImage() {
        if (mMontageImageNeedDataEntity == null) {
            return;
        }

        LoadingDialog.show(mContext, R.string.ys_create_share_preview_title_txt);

        MontageUtils.createMontage(mMontageImageNeedDataEntity,
                new MontageUtils.MontageCallback() {
                    @Override
                    public void onSuccess(MontageBitmapResultEntity montageBitmapResult) {
                        LoadingDialog.dismiss();
                        showPreviewShareImageDialog(montageBitmapResult);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.error("setMontageImageNeedData() - e = " + throwable);
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * The preview opens as a separate dialog on top of this one; a null result opens nothing.
     */
    private void showPreviewShareImageDialog(MontageBitmapResultEntity montageBitmapResultEntity) {
        if (montageBitmapResultEntity == null) {
            return;
        }

        PreviewShareImageDialog previewShareImageDialog = new PreviewShareImageDialog(mContext);
        previewShareImageDialog.setMontageBitmap(montageBitmapResultEntity);
        previewShareImageDialog.show();
    }

    /**
     * The value 1 checks the left option; any other value checks the right one.
     */
    private void setSelectLayoutStatus(int shareModel) {
        this.mShareModel = shareModel;

        if (this.mShareModel == 1) {
            shareSelectLeftView.setImageResource(R.drawable.post_pocket_check_s);
            shareSelectRightView.setImageResource(R.drawable.post_pocket_check_n);
        } else {
            shareSelectLeftView.setImageResource(R.drawable.post_pocket_check_n);
            shareSelectRightView.setImageResource(R.drawable.post_pocket_check_s);
        }
    }

    private void setYSMessageTextView() {
        if (ysMessageTextView == null) return;
        ysMessageTextView.setText(mMessage);
    }

    private void setDialogTitleTextView() {
        if (dialogTitleView == null) return;
        dialogTitleView.setText(mTitleText);
    }

    private void setDialogTitleTipsTextView() {
        if (dialogTitleTipsView == null) return;
        dialogTitleTipsView.setText(mTitleTipsText);
    }

    /**
     * The listener receives the current option (1 or 2) together with the platform at this
     * position. A missing listener or an out-of-range position skips the callback, but the dialog
     * closes either way.
     */
    private void onClickPosition(int index) {
        if (mItemClickListener != null && mList != null && mList.size() > index) {
            mItemClickListener.onShareItemSelected(mShareModel, mList.get(index));
        }

        dismiss();
    }

    /**
     * Reloads both previews at once, using the thumbnail or, for story items, the story cover.
     */
    public void setMediaUrl(String mediaUrl) {
        mMediaUrl = mediaUrl;
        loadImage(getThumbUrl(), mRadius);
    }

    public void setMessage(String message) {
        mMessage = message;
        setYSMessageTextView();
    }

    public void setOnShareItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
        setDialogTitleTextView();
    }

    public void setTitleTipsText(String titleTipsText) {
        mTitleTipsText = titleTipsText;
        setDialogTitleTipsTextView();
    }

    /**
     * The dialog closes first, then the cached share image is deleted, then the bindings are
     * released once. After that, every bound view field is null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        deleteShareCacheImage();

        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Requests a version of the media URL resized to 250, which both previews display.
     */
    public String getThumbUrl() {
        return ImageUrlUtils.getResizedUrl(getMediaUrl(), 250);
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMontageBitmapResultEntity(MontageBitmapResultEntity montageBitmapResultEntity) {
        this.mMontageBitmapResultEntity = montageBitmapResultEntity;
    }

    public MontageImageNeedDataEntity getMontageImageNeedDataEntity() {
        return mMontageImageNeedDataEntity;
    }

    /**
     * A null argument clears the input but keeps the previous story flag and cover. No image
     * reload happens here, so this must be called before setMediaUrl for the story cover to be
     * used.
     */
    public void setMontageImageNeedData(MontageImageNeedDataEntity montageImageNeedDataEntity) {
        this.mMontageImageNeedDataEntity = montageImageNeedDataEntity;

        if (montageImageNeedDataEntity != null) {
            isStoryType = montageImageNeedDataEntity.isStoryType();
            mUrlCover = montageImageNeedDataEntity.getUrlCover();
        }
    }

    /**
     * The sizing is posted to the container so that it runs after layout, when the container has a
     * measured height.
     */
    @Override
    public void show() {
        super.show();
        shareImageViewContainer.post(new Runnable() {
            @Override
            public void run() {
                showShareImageView();
            }
        });
    }

    private void showShareImageView() {
        int cw = shareImageViewContainer.getWidth();
        int ch = shareImageViewContainer.getHeight();
        LogUtils.debug("cw=%d, ch=%d", cw, ch);

        // A container that has not been measured yet is skipped and never retried.
        if (ch <= 0) return;

        Bitmap bitmap = mMontageBitmapResultEntity.getMontageBitmap();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        LogUtils.debug("bw=%d, bh=%d", bw, bh);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareImageView.getLayoutParams();

        // Width is derived from the fixed height to keep the bitmap's aspect ratio. For example, a
        // 1080x1920 bitmap gives aspectRatio 0.5625, so a container height of 800 yields a width of
        // 450. The width is not limited to the container width cw.
        float aspectRatio = bw * 1.0f / bh;

        layoutParams.width = (int) (ch * aspectRatio);
        layoutParams.height = ch;

        shareImageView.setLayoutParams(layoutParams);
        shareImageView.setImageBitmap(bitmap);
    }

    /**
     * The file is removed only if it exists; the result of delete() is logged but not acted on.
     */
    public void deleteShareCacheImage() {
        if (mMontageImageNeedDataEntity == null) {
            return;
        }

        String shareImagePath = mMontageImageNeedDataEntity.getShareImagePath();

        if (TextUtils.isEmpty(shareImagePath)) {
            return;
        }

        File file = new File(shareImagePath);

        boolean isDeleteSuccessed = false;

        if (file.exists()) {
            isDeleteSuccessed = file.delete();
        }

        LogUtils.debug("isDeleteSuccessed = " + isDeleteSuccessed);
    }

    /**
     * The first parameter receives the selected option (1 for left, 2 for right), not the list
     * position.
     */
    public interface ItemClickListener {
        void onShareItemSelected(int index, SharePlatform type);
    }
}
