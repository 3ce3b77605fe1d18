/*
 * Binds EditUserSynopsisActivity's synopsis EditText and its count TextView from the layout, and
 * nulls both when unbound. Each lookup throws on a missing or mistyped view. unbind may be called
 * only once.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class EditUserSynopsisActivity_ViewBinding implements Unbinder {
  public EditUserSynopsisActivity target;

  @UiThread
  public EditUserSynopsisActivity_ViewBinding(EditUserSynopsisActivity target, View source) {
    this.target = target;

    target.synopsisContentView = Utils.findRequiredViewAsType(source, R.id.synopsis_content_view, "field 'synopsisContentView'", EditText.class);
    // The cast is to TextView, so a view of that class or any subclass satisfies it.
    target.synopsisNumberView = Utils.findRequiredViewAsType(source, R.id.synopsis_number_view, "field 'synopsisNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserSynopsisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.synopsisContentView = null;
    target.synopsisNumberView = null;
  }
}
