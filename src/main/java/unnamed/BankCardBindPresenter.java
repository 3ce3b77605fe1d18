package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.mine.BindBankResultBo;
import com.bramelix.yingsi.core.bo.pay.BankCardBo;
import com.bramelix.yingsi.core.bo.pay.BankCardDataBo;
import com.bramelix.yingsi.core.events.task.BindBankCardEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Binds a bank card for withdrawals: loads the banks to choose from, checks the form and sends
 * it. The view's getters name the form's fields: getName the holder's name, getCardNumber the ID
 * card number, getBankName the phone number, getCardHolder the bank card number.
 */
public class BankCardBindPresenter {
    public BankCardView view;

    public void attachView(BankCardView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** Loads the banks a card can be bound from. */
    public void bindCard() {
        WalletApi.fetchBankCards(new ApiCallback<BankCardDataBo>() {
            @Override
            public void onSuccess(int code, String message, BankCardDataBo data) {
                if (view != null) {
                    view.showBankCards(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    public boolean isFormValid() {
        if (view == null) {
            return false;
        }
        if (TextUtils.isEmpty(view.getName())) {
            ToastUtils.showAppToast("请输入持卡人姓名");
            return false;
        }
        String idCard = view.getCardNumber().replace(" ", "");
        String idTips = IdCardValidator.validate(idCard);
        if (!TextUtils.equals(idTips, idCard)) {
            ToastUtils.showAppToast(idTips);
            return false;
        }
        if (TextUtils.isEmpty(view.getCardHolder().replace(" ", ""))) {
            ToastUtils.showAppToast("请输入银行卡号");
            return false;
        }
        if (view.getBankName().replace(" ", "").length() != 11) {
            ToastUtils.showAppToast("请输入正确的手机号码");
            return false;
        }
        try {
            view.getSelectedCard();
        } catch (NullPointerException e) {
            ToastUtils.showAppToast("请选择开户银行");
            return false;
        }
        return true;
    }

    public void confirmBind() {
        if (view == null) {
            return;
        }
        BankCardBo bank = view.getSelectedCard();
        WalletApi.bindBankCard(view.getName(), view.getCardNumber().replace(" ", ""),
                view.getBankName().replace(" ", ""), bank.getBankId(),
                view.getCardHolder().replace(" ", ""), new ApiCallback<BindBankResultBo>() {
                    @Override
                    public void onSuccess(int code, String message, BindBankResultBo data) {
                        EventBus.getDefault().post(new BindBankCardEvent());
                        if (view != null) {
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showAppToast(throwable.getMessage());
                    }
                });
    }
}
