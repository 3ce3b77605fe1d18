/*
 * Renders ExchangeEntity items in a MultiType recycler list and turns a row tap into an event.
 * Each row is inflated from the withdrawal item layout and shows the entity's name and a price
 * string built from its voucher value. A click posts a GoldExchangeClickEvent on the default
 * EventBus, so whatever subscriber is registered handles the exchange instead of this binder.
 */
package com.bramelix.yingsi.ui.activitys.wallet.adapter;

import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.wallet.ExchangeEntity;
import com.bramelix.yingsi.core.events.wallet.GoldExchangeClickEvent;


public class ExchangeItemViewBinder extends ItemViewBinder<ExchangeEntity,
        ExchangeItemViewBinder.ViewHolder> {

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.wallet_withdrawal_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExchangeEntity item) {
    Resources resources = holder.price.getResources();

    String name = item.getName();
    holder.value.setText(name);

    String price = resources.getString(R.string.exchange_price, item.getVoucher());
    holder.price.setText(price);

    // The listener is set on every bind because holders are recycled. The lambda captures this
    // item, so a reused row reports the entity it currently shows.
    holder.itemView.setOnClickListener(v -> postExchangeEvent(item, v));
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_price) public TextView price;
    @BindView(R.id.txt_value) public TextView value;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static void postExchangeEvent(ExchangeEntity entity, View v) {
    EventBus.getDefault().post(new GoldExchangeClickEvent(entity));
  }
}
