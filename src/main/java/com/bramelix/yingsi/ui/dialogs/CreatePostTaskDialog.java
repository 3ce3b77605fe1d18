/*
 * Shows a centred dialog that cannot be cancelled, with the given tip text and two buttons: one
 * just closes it, the other closes it and opens a share flow for the item. Sharing recomputes the
 * item's media story list and index, builds montage data from the item and the screenshot path,
 * and passes that data with a fixed title and the tip text to ShareHelper. If the item, the
 * montage data or the media entity is missing, the flow stops and nothing is shown.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.core.bo.home.MontageImageNeedDataEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;
import com.ixriza.xgq.R;

import unnamed.MediaStoryUtils;
import unnamed.MontageImageBuilder;
import unnamed.ShareHelper;

public class CreatePostTaskDialog extends BaseBottomDialog {

    public CreatePostTaskDialog(@NonNull Activity activity, YingSiMainEntity item, String screenShotPath, String tipText) {
        super(activity);
        // Back presses and outside touches are disabled, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mContext = activity;
        mItem = item;
        mScreenShotPath = screenShotPath;
        mTipText = tipText;

        getWindow().setGravity(Gravity.CENTER);

        TextView contentTextView = findViewById(R.id.content_text);
        contentTextView.setText(tipText);

        findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                showShareYsMediaPreviewDialog();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_create_post_task_layout;
    }


    private Activity mContext;
    private YingSiMainEntity mItem;
    private String mScreenShotPath;
    private MontageImageNeedDataEntity mMontageImageNeedDataEntity;

    private String mTipText;

    private void showShareYsMediaPreviewDialog() {
        if (mItem == null) {
            return;
        }

        // Changes the item itself: mediaStoryList and index are rebuilt before the montage is
        // built and before the media entity is looked up below.
        mItem.mediaStoryList = MediaStoryUtils.buildMediaStoryList(mItem.participationList, mItem.mediaList, mItem.isStoryType());
        mItem.index = MediaStoryUtils.findIndex(mItem.mediaStoryList);

        MontageImageNeedDataEntity montageImageNeedDataEntity = MontageImageBuilder.build(mItem, mScreenShotPath);
        mMontageImageNeedDataEntity = montageImageNeedDataEntity;

        // When the builder returns null, nothing is shown and the dialog is already dismissed.
        if (mMontageImageNeedDataEntity == null) {
            return;
        }

        ShareHelper helper = new ShareHelper(mContext);
        helper.setMontageData(montageImageNeedDataEntity);

        YingSiMainMediaEntity mediaEntity = mItem.getYingSiMainMediaEntityByPosition();
        boolean isShareRedPack = mItem.isShareRedPack();

        // With no media entity, the helper that was already set up is left unused and no share
        // appears.
        if (mediaEntity == null) {
            return;
        }

        helper.setTitle("发起成功！");
        helper.setTipText(mTipText);

        // The share is keyed by the media entity's cmId, and the red-pack flag comes from the
        // item.
        helper.showShare(mediaEntity.cmId, isShareRedPack);
    }
}
