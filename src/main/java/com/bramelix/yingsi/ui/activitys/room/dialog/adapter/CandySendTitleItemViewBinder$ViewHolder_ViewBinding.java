/*
 * Binds the single title TextView of a candy-send section header into its ViewHolder and clears it
 * on unbind.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bramelix.yingsi.R;

public class CandySendTitleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public CandySendTitleItemViewBinder.ViewHolder target;

  @UiThread
  public CandySendTitleItemViewBinder$ViewHolder_ViewBinding(
      CandySendTitleItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.candy_send_title_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandySendTitleItemViewBinder.ViewHolder target = this.target;
    // The null check makes a repeated unbind throw rather than pass silently, because the first
    // call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
