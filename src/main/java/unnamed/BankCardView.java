/*
 * Supplies card number, bank, name, holder and the selected card, and receives card lists plus
 * finish and error calls.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.pay.BankCardBo;

import java.util.List;

public interface BankCardView extends BaseView {
    String getCardNumber();

    String getBankName();

    String getName();

    String getCardHolder();

    BankCardBo getSelectedCard();

    void showBankCards(List<BankCardBo> list);

    void finish();

    void onError();
}
