/*
 * Shows a centred dialog offering a free card bundle, with its texts built from the count and
 * per-card gem value in the query entity, and reports the user's choice to the server through
 * recvCard. Tapping accept calls recvCard with type 1, and closing calls it with type 2. When the
 * server returns a non-null result, the dialog stores it and opens its URL from the top activity.
 * While isRecv is true, a tap on the accept area dismisses the dialog and opens the stored URL
 * instead of sending a request.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.BlindDateCardQueryEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardRecvEntity;

import unnamed.ApiCallback;
import unnamed.AppLinkHelper;
import unnamed.DensityUtils;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.UserApi;
import unnamed.ViewClickListener;
import unnamed.ToastUtils;

public class BlinddateCardAcceptDialog extends BaseCenterDialog {


    /**
     * Duration in milliseconds of the card slide run by toRecvMode.
     */
    private static final long ANIM_DURATION = 300;

    private final BlindDateCardQueryEntity cardQuery;

    private final ImageView cardBg2;
    private final TextView text1;
    private final TextView text2;
    private final TextView text3;
    private final TextView text4;

    private final TextView acceptText;


    /**
     * Decides what the accept and card taps do: false sends a type 1 receive request, true opens
     * the stored card URL.
     */
    private boolean isRecv = false;

    /**
     * Reply from the last successful recvCard; it stays null until the server returns a result,
     * and navToCard does nothing while it is null.
     */
    private BlindDateCardRecvEntity cardRecv;

    public BlinddateCardAcceptDialog(@NonNull Context context, BlindDateCardQueryEntity cardQuery) {
        super(context);

        this.cardQuery = cardQuery;

        // 卡片
        cardBg2 = findViewById(R.id.card_bg_2);

        // 标题
        text1 = findViewById(R.id.text_1);
        text2 = findViewById(R.id.text_2);
        text3 = findViewById(R.id.text_3);
        text4 = findViewById(R.id.text_4);

        acceptText = findViewById(R.id.accept_text);

        // 卡片偏移
        cardBg2.setTranslationY(DensityUtils.dp2px(context, 106f));


        // 关闭
        findViewById(R.id.btn_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dialog closes at once, but the type 2 request still runs, and a non-null
                // reply still opens its URL.
                dismiss();
                recvCard(2);
            }
        });

        // 领取卡片
        ViewClickListener clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Before receiving, a tap requests the card; after receiving, it leaves the dialog
                // and goes to the card page.
                if (!isRecv) {
                    recvCard(1);
                } else {
                    dismiss();
                    navToCard();
                }
            }
        };
        // The same listener is set on the button and the card image, so tapping either one counts
        // as accepting.
        findViewById(R.id.accept_btn).setOnClickListener(clickListener);
        findViewById(R.id.card_bg_1).setOnClickListener(clickListener);


        // Starts in the not-yet-received state.
        initWaitAcceptText();
    }

    private void initWaitAcceptText() {
        // Resetting the offset here overrides the 106dp shift set in the constructor, so the card
        // shows unshifted from the first frame.
        cardBg2.setTranslationY(0f);

        text1.setText("注册新人礼包");
        text2.setText(String.format("相亲卡%d张", cardQuery.getNum()));
        text3.setText("免费送");
        // The value is count times gem per card; for example, 3 cards at 10 gems each reads as a
        // value of 30.
        text4.setText(String.format("（价值%d玫瑰，在我的背包可查看）", cardQuery.getNum() * cardQuery.getGem()));

        acceptText.setText("免费相亲");
    }

    private void initAcceptText() {
        cardBg2.setTranslationY(0f);

        text1.setText("恭喜你获得");
        text2.setText("新人专属公开房免费上麦权利");
        // Here the card count moves to the third line, shown as an "x" count, while the value line
        // stays the same as in the waiting state.
        text3.setText(String.format("相亲卡x%d", cardQuery.getNum()));
        text4.setText(String.format("（价值%d玫瑰，在我的背包可查看）", cardQuery.getNum() * cardQuery.getGem()));

        acceptText.setText("免费相亲");
    }

    private void navToCard() {
        if (cardRecv != null) {
            Logger3.log("navToCard: " + cardRecv.getUrl());
            // Opens from the top activity, not from the dialog's context, so the link still has a
            // host after the dialog is dismissed.
            AppLinkHelper.openUrl(ActivityTracker.getTopActivity(), cardRecv.getUrl());
        }
    }

    private void toRecvMode() {
        // The flag is set first, so any later tap on the accept area takes the navigate branch.
        isRecv = true;
        initAcceptText();

        cardBg2.animate()
                .translationY(0)
                .setDuration(ANIM_DURATION)
                .start();
    }

    private void recvCard(final int type) {
        // The loading dialog goes on the top activity, and both callbacks below dismiss it.
        LoadingDialog.show(ActivityTracker.getTopActivity());

        UserApi.fetchReceivedBlindDateCard(cardQuery.getGetUpCardKey(), type, new ApiCallback<BlindDateCardRecvEntity>() {
            @Override
            public void onSuccess(int statusCode, String message, BlindDateCardRecvEntity result) {
                LoadingDialog.dismiss();
                // For type 2 the dialog is already closed, so this only matters for the accept
                // path.
                dismiss();

                if (result != null) {
                    // Only the accept path shows the success toast; a close request that returns a
                    // result navigates silently.
                    if (type == 1) {
                        ToastUtils.showAppToast("领取成功");
                    }

                    cardRecv = result;
                    navToCard();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                LoadingDialog.dismiss();
                // On failure the dialog stays open, so an accept tap can be retried.
                ToastUtils.showAppToast(throwable.getMessage());
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.dialog_blind_date_card_accept;
    }

}
