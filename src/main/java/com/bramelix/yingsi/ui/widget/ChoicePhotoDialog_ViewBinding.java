/*
 * Binds ChoicePhotoDialog's extendTitleTextView field and routes clicks on the photograph,
 * get-picture and cancel views to the single onViewClicked method. That method receives the
 * clicked view and must branch on its id. The three clickable views are held only in this
 * binding's fields, which unbind needs in order to detach their listeners.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ChoicePhotoDialog_ViewBinding implements Unbinder {
  public ChoicePhotoDialog target;

  public View photographView;

  public View getPictureView;

  public View cancelTextView;

  @UiThread
  public ChoicePhotoDialog_ViewBinding(final ChoicePhotoDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if the layout lacks this id or the view
    // there is not a TextView.
    target.extendTitleTextView = Utils.findRequiredViewAsType(source, R.id.extend_title_text_view, "field 'extendTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photograph, "method 'onViewClicked'");
    photographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_picture, "method 'onViewClicked'");
    getPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "method 'onViewClicked'");
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extendTitleTextView = null;

    // Each listener is detached before its reference is dropped, so a late click cannot call into
    // a dialog whose fields have already been cleared.
    photographView.setOnClickListener(null);
    photographView = null;
    getPictureView.setOnClickListener(null);
    getPictureView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
  }
}
