/*
 * Declares the single title TextView of a session row; the constructor does not bind it.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.redpocketdetail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixriza.xgq.R;

public class RedPocketSessionViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.red_pocket_details_title_view)
  public TextView text;

  protected RedPocketSessionViewBinder$ViewHolder() {
    super(null);
  }

}
