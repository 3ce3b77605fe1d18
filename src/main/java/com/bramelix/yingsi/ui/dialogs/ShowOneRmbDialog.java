/*
 * Shows a centred dialog that does not close on an outside touch and has three buttons. Close only
 * dismisses. The second button may open the main screen and trigger the praise guide. The third
 * starts a refresh of user info and wallet assets, then closes. createFollowOneRmbDialog builds
 * the dialog with a fixed title. The class is marked deprecated.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.R;

import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.core.events.newguide.ShowPraiseGuideEvent;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;

import unnamed.UserApi;
import unnamed.EventBusHelper;
import unnamed.WalletApi;

@Deprecated
public class ShowOneRmbDialog extends BaseBottomDialog {

    private Activity mActivity;
    private TextView mTitleView;

    public ShowOneRmbDialog(@NonNull Activity context) {
        super(context);
        mActivity = context;

        getWindow().setGravity(Gravity.CENTER);

        mTitleView = (TextView) findViewById(R.id.title);

        findViewById(com.ixriza.xgq.R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(com.ixriza.xgq.R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // If both the comment guide and the praise guide were already shown, this button
                // does nothing beyond dismissing.
                NewGuideSp newGuideSp = NewGuideSp.getInstance();
                if(newGuideSp.isAlreadyShowCommentTips()             // 已经展示了评论指引
                        && newGuideSp.isAlreadyShowPraiseTips()) {   // 已经展示了点赞指引
                    return;
                }

                // The guide event is posted 100 ms after the main screen is started rather than
                // immediately. It goes through a Handler tied to the current thread's looper.
                MainActivity.start(mActivity, 0, 0) ;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 展示点赞指引
                        EventBusHelper.getDefault().post(new ShowPraiseGuideEvent());
                    }
                }, 100);
            }
        });

        findViewById(com.ixriza.xgq.R.id.btn_withdrawal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAssert() ;
                dismiss();

            }
        });

        setCanceledOnTouchOutside(false) ;
    }

    /**
     * 创建 1 RMB 弹窗
     */
    public static ShowOneRmbDialog createFollowOneRmbDialog(@NonNull Activity context) {
        ShowOneRmbDialog dialog = new ShowOneRmbDialog(context) ;
        dialog.setTitle("首个跟图专享") ;

        return dialog ;
    }

    private void updateAssert()  {
        UserApi.refreshUserInfo();
        WalletApi.refreshAssets() ;
    }

    @Override
    public int getContentLayout() {
        return com.ixriza.xgq.R.layout.dialog_show_one_rmb;
    }

    /**
     * Writes into the layout's title view. Calls with a String argument resolve to this method
     * instead of Dialog's CharSequence setter.
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }
}
