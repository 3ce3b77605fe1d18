/*
 * Binds the rose rank dialog's nickname title, total rose count, ranking list and header text from
 * an inflated layout. unbind() clears those four fields again. Construction runs on the UI thread,
 * and each binding can be unbound only once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

/**
 * 玫瑰榜
 */
public class BlindDateUserRoseRankDialog_ViewBinding implements Unbinder {
    public BlindDateUserRoseRankDialog dialog;

    @UiThread
    public BlindDateUserRoseRankDialog_ViewBinding(BlindDateUserRoseRankDialog dialog, View source) {
        this.dialog = dialog;

        // All lookups are typed, so a missing id or a view of the wrong class throws
        // IllegalStateException at construction, with the field named in the message.
        dialog.mNicknameTitleView = Utils.findRequiredViewAsType(source, R.id.mNicknameTitleView, "field 'mNicknameTitleView'", TextView.class);
        dialog.mTotalRoseNumView = Utils.findRequiredViewAsType(source, R.id.mTotalRoseNumView, "field 'mTotalRoseNumView'", TextView.class);

        // The list must be a CustomRecyclerView; a plain RecyclerView under this id fails the
        // cast.
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);

        dialog.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.mHeaderTextView, "field 'mHeaderTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateUserRoseRankDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes a repeated unbind() throw at the check
        // above.
        this.dialog = null;

        dialog.mNicknameTitleView = null;
        dialog.mTotalRoseNumView = null;

        dialog.mRecyclerView = null;

        dialog.mHeaderTextView = null;
    }
}
