/*
 * Shows a centred confirmation for paying a task reward, splitting the amount between the user's
 * red-packet balance and what is still owed. All text is computed once in the constructor from the
 * reward and the balance read at that moment. The pay button dismisses the dialog and then
 * notifies the listener set with setOnPayClickListener, while cancel only dismisses.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.ixriza.xgq.R;

import unnamed.FormatUtils;
import unnamed.Balance;

public class PostPayDialog extends BaseBottomDialog {

    private TextView mPayView, mPayMoneyView, mPayTipView;

    private OnPayClickListener mListener;

    public PostPayDialog(@NonNull Context context, int rewardMoney) {
        super(context);

        getWindow().setGravity(Gravity.CENTER);

        mPayView = (TextView) findViewById(R.id.pay);
        mPayTipView = (TextView) findViewById(R.id.pay_tip);
        mPayMoneyView = (TextView) findViewById(R.id.pay_money);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if(mListener != null){
                    mListener.onPayClick();
                }
            }
        });

        // Balance and reward are compared directly, so both must be in the same unit. A zero or
        // negative balance hides the tip line.
        int redPackageBalance = Balance.getPocketMoneyPenny();
        if(redPackageBalance <= 0){
            mPayTipView.setVisibility(View.GONE);
        }else{
            mPayTipView.setVisibility(View.VISIBLE);
            mPayTipView.setText(String.format("优先使用红包余额：￥%s元", FormatUtils.formatMoney(redPackageBalance)));
        }

        // Example: a reward of 500 with a balance of 200 shows the remaining 300. With a balance
        // of 600 nothing is owed, and the line is cleared and hidden.
        if(rewardMoney > redPackageBalance){
            mPayMoneyView.setVisibility(View.VISIBLE);
            mPayMoneyView.setText(String.format("还需支付：￥%s元", FormatUtils.formatMoney(rewardMoney - redPackageBalance)));
        }else{
            mPayMoneyView.setText("");
            mPayMoneyView.setVisibility(View.GONE);
        }

        mPayView.setText(String.format("任务奖励：%s元", FormatUtils.formatMoney(rewardMoney)));
    }

    public void setOnPayClickListener(OnPayClickListener listener){
        mListener = listener;
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_post_pay;
    }

    public interface OnPayClickListener{
        void onPayClick();
    }
}
