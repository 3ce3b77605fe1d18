/*
 * Shows a centred reward dialog that cannot be cancelled: cancel just closes it, and the other
 * button closes it and opens a share for the item. The montage data is built once in the
 * constructor from the item and screenshot path. The item's media story list and index are rebuilt
 * only at click time, and then ShareHelper shares the selected media entity's cmId with the item's
 * red-pack flag.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.core.bo.home.MontageImageNeedDataEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;
import com.ixriza.xgq.R;

import unnamed.MediaStoryUtils;
import unnamed.MontageImageBuilder;
import unnamed.ShareHelper;

public class FollowRewardDialog extends BaseBottomDialog {


    public FollowRewardDialog(@NonNull Activity activity, YingSiMainEntity item, String screenShotPath) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mContext = activity;
        mItem = item;
        // Built before the click-time rebuild of mediaStoryList, so it reflects the item as it was
        // when the dialog was created.
        mMontageImageNeedDataEntity = MontageImageBuilder.build(mItem, screenShotPath);

        getWindow().setGravity(Gravity.CENTER);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                showShareYsMediaPreviewDialog();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_follow_reward;
    }

    private Activity mContext;
    private YingSiMainEntity mItem;
    private MontageImageNeedDataEntity mMontageImageNeedDataEntity;

    private void showShareYsMediaPreviewDialog() {
        // Both the montage data and the item are required; without either one, the button just
        // closes the dialog.
        if (mMontageImageNeedDataEntity == null || mItem == null) {
            return;
        }

        mItem.mediaStoryList = MediaStoryUtils.buildMediaStoryList(mItem.participationList, mItem.mediaList, mItem.isStoryType());
        mItem.index = MediaStoryUtils.findIndex(mItem.mediaStoryList);

        ShareHelper helper = new ShareHelper(mContext);
        helper.setMontageData(mMontageImageNeedDataEntity);

        YingSiMainMediaEntity mediaEntity = mItem.getYingSiMainMediaEntityByPosition();
        boolean isShareRedPack = mItem.isShareRedPack();

        if (mediaEntity == null) {
            return;
        }

        // Unlike the post-task dialog, no title or tip text is set on the helper before sharing.
        helper.showShare(mediaEntity.cmId, isShareRedPack);
    }

}
