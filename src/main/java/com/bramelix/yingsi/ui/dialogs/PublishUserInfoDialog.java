/*
 * Centred confirmation dialog that fetches release data for mType through CircleApi2 as soon as it
 * is built, and on confirm opens the publish screen with that data. If the data has not arrived
 * when OK is tapped, it fetches again and records isPublishType 2, so the success callback opens
 * the screen once the data arrives. releaseCircle posts the stored text to the stored topic ids
 * and, on success, broadcasts a PublishCircleContentEvent and opens the main activity.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.bo.mine.ReleaseCircleDataEntity;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.activitys.mine.PublishDynamicsActivity;

import java.util.List;

import unnamed.ApiCallback2;
import unnamed.AppEventBus;
import unnamed.CircleApi2;
import unnamed.LoadingDialog;

public class PublishUserInfoDialog extends BaseCenterDialog {


    private final Activity mActivity;
    private final TextView btnOkView;
    private final TextView btnCancelView;
    private final int mType;

    /**
     * Pending action for the next successful fetch: 0 for none, 1 to release the circle, 2 to open
     * the publish screen. It is reset to 0 before acting, so each action runs once.
     */
    private int isPublishType = 0;

    private ReleaseCircleDataEntity mData;

    public PublishUserInfoDialog(@NonNull Activity context, int mType) {
        super(context);

        mActivity = context;
        this.mType = mType;

        btnOkView = findViewById(R.id.btn_ok);
        btnCancelView = findViewById(R.id.btn_cancel);

        btnOkView.setOnClickListener(view -> {
            // No data has arrived yet, so the launch is deferred to the success callback of a
            // fresh fetch.
            if (mData == null) {
                isPublishType = 2;
                getReleaseCircleData();
            } else {
                isPublishType = 0;
                PublishDynamicsActivity.launch(context, true, mData);
            }

            // The dialog closes in both branches; a pending fetch callback still launches through
            // mActivity afterwards.
            dismiss();
        });

        btnCancelView.setOnClickListener(view -> {
            dismiss();
        });


        // This first fetch runs with the flag at 0, so on success it only caches the data.
        getReleaseCircleData();
    }

    private void getReleaseCircleData() {
        CircleApi2.getReleaseCircles(mType, new ApiCallback2<ReleaseCircleDataEntity>() {
            @Override
            public void onSuccess(int statusCode, String message, ReleaseCircleDataEntity data) {
                mData = data;

                if (isPublishType == 1) {
                    isPublishType = 0;
                    releaseCircle();
                } else if (isPublishType == 2) {
                    isPublishType = 0;
                    PublishDynamicsActivity.launch(mActivity, true, mData);
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure leaves isPublishType unchanged, so the pending action runs on the next
                // successful fetch.
                super.onFailure(throwable);
            }
        });
    }

    private void releaseCircle() {
        final String text = mData.getText();
        final List<Long> tprsIdList = mData.getTprsIdList();


        // The loading dialog is dismissed in both callbacks.
        LoadingDialog.show(mActivity, "正在发布");

        CircleApi2.releaseCircleToTopics(tprsIdList, text, null, new ApiCallback2<CircleInfoItemEntity>() {
            @Override
            public void onSuccess(int statusCode, String message, CircleInfoItemEntity data) {
                LoadingDialog.dismiss();

                publishSuccess(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);

                LoadingDialog.dismiss();
            }
        });
    }

    private void publishSuccess(CircleInfoItemEntity dataBean) {
        // The event is posted even when no activity is held; only the navigation below needs
        // mActivity.
        AppEventBus.getDefault().post(new PublishCircleContentEvent(dataBean));

        if (mActivity != null) {
            MainActivity.launchWithTabPage(mActivity, 4, 1);
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_publish_user_info;
    }
}
