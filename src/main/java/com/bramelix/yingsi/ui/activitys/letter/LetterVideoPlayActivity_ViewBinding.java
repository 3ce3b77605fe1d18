/*
 * Looks up three views of LetterVideoPlayActivity by resource id in the given root view and stores
 * them in the activity's fields, then nulls them again in unbind. The constructor runs on the UI
 * thread and must finish before the activity reads these fields.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.WTDragCloseLayout;

public class LetterVideoPlayActivity_ViewBinding implements Unbinder {
  public LetterVideoPlayActivity target;

  @UiThread
  public LetterVideoPlayActivity_ViewBinding(LetterVideoPlayActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so the background is kept untyped, while the next two
    // lookups are also checked against WTDragCloseLayout and FrameLayout.
    target.mBackgroundLayout = Utils.findRequiredView(source, R.id.bg, "field 'mBackgroundLayout'");
    target.mWTDragCloseLayout = Utils.findRequiredViewAsType(source, R.id.video_scroll, "field 'mWTDragCloseLayout'", WTDragCloseLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterVideoPlayActivity target = this.target;
    // Since target is cleared just below, a second unbind call throws here, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundLayout = null;
    target.mWTDragCloseLayout = null;
    target.mVideoContainer = null;
  }
}
