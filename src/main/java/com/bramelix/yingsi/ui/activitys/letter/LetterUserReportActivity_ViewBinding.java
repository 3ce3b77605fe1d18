/*
 * Binds LetterUserReportActivity's report text input, its count TextView, an image list, an image
 * count and a reasons label. It wires the submit view to onClickSubmit, passing the clicked view.
 * The submit view is held only so unbind can detach its listener after clearing the activity's
 * fields.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ss.bytertc.R;

public class LetterUserReportActivity_ViewBinding implements Unbinder {
  public LetterUserReportActivity target;

  public View submitView;

  @UiThread
  public LetterUserReportActivity_ViewBinding(LetterUserReportActivity target, View source) {
    this.target = target;

    View view;
    // R here is the imported com.ss.bytertc.R, so each id such as R.id.content is read from that
    // class rather than from this package.
    target.mInputContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mInputContentView'", EditText.class);
    target.mInputNumView = Utils.findRequiredViewAsType(source, R.id.content_input_num, "field 'mInputNumView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.imageNumView = Utils.findRequiredViewAsType(source, R.id.image_num_view, "field 'imageNumView'", TextView.class);
    target.reasonsReportTextView = Utils.findRequiredViewAsType(source, R.id.reasons_report_text_view, "field 'reasonsReportTextView'", TextView.class);
    // The submit view has no activity field; onClickSubmit receives it as v.
    view = Utils.findRequiredView(source, R.id.submit_report, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    LetterUserReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputContentView = null;
    target.mInputNumView = null;
    target.mRecyclerView = null;
    target.imageNumView = null;
    target.reasonsReportTextView = null;

    // Detaching the listener drops its captured reference to the activity before the view is
    // released.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
