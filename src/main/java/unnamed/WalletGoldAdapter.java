/*
 * Binds the wallet row of the VIP center list: a recharge button, a my-gold button and two
 * amounts. The amounts are read from Balance on every bind rather than from the WalletGoldItem, so
 * rebinding a row refreshes them. The holder looks up its four text views once, when it is
 * created.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.ui.activitys.wallet.MyGoldActivity;
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity;

public class WalletGoldAdapter extends ItemViewBinder<WalletGoldItem, WalletGoldAdapter.GoldViewHolder> {

    /**
     * Both click targets start their activity from the clicked view's context, so they need no
     * reference to the adapter or to the item.
     */
    private static void openRechargePage(View v) {
        RechargeActivity.start(v.getContext());
    }

    public static void openMyGoldPage(View v) {
        MyGoldActivity.start(v.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull GoldViewHolder viewHolder, @NonNull WalletGoldItem item) {
        // setOnClickListener replaces any earlier listener, so setting both listeners on each bind
        // leaves exactly one per button.
        viewHolder.rechargeButton.setOnClickListener(WalletGoldAdapter::openRechargePage);
        viewHolder.myGoldButton.setOnClickListener(WalletGoldAdapter::openMyGoldPage);
        long amountGold = Balance.getCurrentGold();
        long amountCoin = Balance.getBalance();
        // Both amounts are longs formatted through string resources.
        viewHolder.goldAmountText.setText(ResourceUtils.getString(R.string.vip_center_wallet_gold_fmt, amountGold));
        viewHolder.coinAmountText.setText(ResourceUtils.getString(R.string.vip_center_wallet_coin_fmt, amountCoin));
    }

    @Override
    @NonNull
    public GoldViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated against viewGroup without being attached, because RecyclerView attaches item
        // views itself.
        View itemView = layoutInflater.inflate(R.layout.vip_center_item_wallet_gold, viewGroup, false);
        return new GoldViewHolder(itemView);
    }

    public static class GoldViewHolder extends RecyclerView.ViewHolder {
        public final TextView rechargeButton;
        public final TextView myGoldButton;
        public final TextView goldAmountText;
        public final TextView coinAmountText;

        /**
         * Each lookup runs once per created holder. Binds then reuse these fields.
         */
        public GoldViewHolder(View itemView) {
            super(itemView);
            this.rechargeButton = itemView.findViewById(R.id.vip_center_wallet_recharge_button);
            this.myGoldButton = itemView.findViewById(R.id.vip_center_wallet_my_gold_button);
            this.goldAmountText = itemView.findViewById(R.id.vip_center_wallet_gold_amount);
            this.coinAmountText = itemView.findViewById(R.id.vip_center_wallet_coin_amount);
        }
    }
}
