/*
 * Declares five view fields for a row: avatar, nickname, money, best icon and vote count. The
 * constructor does not bind them, so they are set only when the matching _ViewBinding is built
 * with a source view.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.redpocketdetail;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.ixriza.xgq.R;

public class RedPocketItemViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.avatar)
  public CustomImageView avatar;

  @BindView(R.id.nickname)
  public NickNameTextView nickname;

  @BindView(R.id.money)
  public TextView money;

  @BindView(R.id.best_icon)
  public ImageView bestIcon;

  @BindView(R.id.vote_num)
  public TextView voteNum;

  protected RedPocketItemViewBinder$ViewHolder() {
    super(null);
  }

}
