/*
 * Holds the avatar, task text, pocket count text and amount text of a header row. The constructor
 * calls ButterKnife.bind on the item view, so all four fields are filled once construction
 * returns.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.redpocketdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.ixriza.xgq.R;

public class RedPocketHeaderItemViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.user_avatar_view)
  public CustomRoundedImageView avatar;

  @BindView(R.id.who_task_ys_view)
  public TextView userTaskText;

  @BindView(R.id.number_red_pocket_receive_view)
  public TextView pocketText;

  @BindView(R.id.task_ys_amount_view)
  public TextView amountText;

  /**
   * Binding runs after super, so the fields are set from the same itemView the holder wraps.
   */
  protected RedPocketHeaderItemViewBinder$ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
