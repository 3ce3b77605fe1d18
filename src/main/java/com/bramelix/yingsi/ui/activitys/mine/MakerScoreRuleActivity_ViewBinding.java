/*
 * Binds seven text views into the activity's fields and, in unbind, clears all seven. No click
 * handlers are attached here, so unbinding only drops references. Each lookup throws if its id is
 * absent or not a TextView.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class MakerScoreRuleActivity_ViewBinding implements Unbinder {
  public MakerScoreRuleActivity target;

  @UiThread
  public MakerScoreRuleActivity_ViewBinding(MakerScoreRuleActivity target, View source) {
    this.target = target;

    // The quoted string only labels the field in the lookup's error message.
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    target.decTv = Utils.findRequiredViewAsType(source, R.id.dec_tv, "field 'decTv'", TextView.class);
    target.handTv = Utils.findRequiredViewAsType(source, R.id.hand_tv, "field 'handTv'", TextView.class);
    target.incTv = Utils.findRequiredViewAsType(source, R.id.inc_tv, "field 'incTv'", TextView.class);
    target.decTitleTv = Utils.findRequiredViewAsType(source, R.id.dec_title_tv, "field 'decTitleTv'", TextView.class);
    target.handTitleTv = Utils.findRequiredViewAsType(source, R.id.hand_title_tv, "field 'handTitleTv'", TextView.class);
    target.incTitleTv = Utils.findRequiredViewAsType(source, R.id.inc_title_tv, "field 'incTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakerScoreRuleActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these keeps the activity from holding views after unbind.
    target.topTv = null;
    target.decTv = null;
    target.handTv = null;
    target.incTv = null;
    target.decTitleTv = null;
    target.handTitleTv = null;
    target.incTitleTv = null;
  }
}
