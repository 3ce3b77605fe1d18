/*
 * Looks up the five views of a candy-send row by resource id and stores them in the ViewHolder
 * fields, then clears them again on unbind so the holder stops referencing the views.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

public class CandySendItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public CandySendItemViewBinder.ViewHolder target;

  @UiThread
  public CandySendItemViewBinder$ViewHolder_ViewBinding(CandySendItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The container is fetched as a plain View because it serves only as the click target; the
    // other four are cast to their widget types and fail on a type mismatch.
    target.candyContainer = Utils.findRequiredView(source, R.id.candy_container, "field 'candyContainer'");
    target.candyName = Utils.findRequiredViewAsType(source, R.id.candy_name, "field 'candyName'", TextView.class);
    target.candyImage = Utils.findRequiredViewAsType(source, R.id.candy_image, "field 'candyImage'", CustomImageView.class);
    target.candyCount = Utils.findRequiredViewAsType(source, R.id.candy_count, "field 'candyCount'", TextView.class);
    target.candyRoseNum = Utils.findRequiredViewAsType(source, R.id.candy_rose_num, "field 'candyRoseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandySendItemViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.candyContainer = null;
    target.candyName = null;
    target.candyImage = null;
    target.candyCount = null;
    target.candyRoseNum = null;
  }
}
