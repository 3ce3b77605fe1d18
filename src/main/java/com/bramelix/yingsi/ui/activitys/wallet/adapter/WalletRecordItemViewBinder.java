/*
 * Renders WalletRecordEntity items as rows showing the record text, its time and a signed amount
 * of change. The time is read as seconds and formatted with one shared pattern. The change is the
 * after-minus-before balance, which buildChangeText formats by category.
 */
package com.bramelix.yingsi.ui.activitys.wallet.adapter;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.wallet.WalletRecordEntity;

import java.text.SimpleDateFormat;

import unnamed.FormatUtils;
import unnamed.ResUtils;

public class WalletRecordItemViewBinder extends ItemViewBinder<WalletRecordEntity,
    WalletRecordItemViewBinder.ViewHolder> {

  /**
   * One instance is reused for every bind. It uses the device's default locale and time zone.
   */
  public final SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy/MM/dd HH:mm");

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.wallet_record_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WalletRecordEntity item) {
    holder.text.setText(item.getText());
    // Seconds are scaled to milliseconds before formatting, so 90 becomes 90000 ms.
    holder.time.setText(dateFormat.format(item.getFirstTime() * 1000L));
    holder.change.setText(buildChangeText(item));
  }

  public final String buildChangeText(WalletRecordEntity item) {
    int category = item.getCategory();

    // 钱
    long change = item.getMoneyAfter() - item.getMoneyBefore();
    // A plus is prepended only for gains, and a loss keeps the minus that comes from formatting
    // change itself. For example, before 100 and after 150 gives +50 in the %d cases.
    String suffix = change > 0 ? "+" : "";

    if (category == 3) {
      return suffix + ResUtils.getString(R.string.exchange_coin, change);
    }
    else if (category == 4) {
      return suffix + ResUtils.getString(R.string.progress_voucher, change);
    }
    else if (category == 1) {
      return String.format(suffix + "%d", change);
    }
    else if (category == 2) {
      // Here the sign is written out by hand and the absolute value is passed on. A change of -250
      // yields "-" followed by formatMoney(250).
      String sign = change > 0 ? "+" : (change < 0 ? "-" : "");
      return String.format(sign + "%s", FormatUtils.formatMoney((int) Math.abs(change)));
    }

    return String.format(suffix + "%d", change);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_text) public TextView text;
    @BindView(R.id.txt_time) public TextView time;
    @BindView(R.id.txt_change) public TextView change;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
