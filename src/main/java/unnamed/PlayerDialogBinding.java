/*
 * Binds the player_dialog layout to typed fields, so callers reach each child view without
 * repeated lookups. inflate creates the layout, then bind finds each required child by id, casts
 * it and hands them all to the constructor. The root passed to bind must itself be a
 * ConstraintLayout. If any child is absent, bind throws and names the first missing resource id. A
 * layout edit that drops or renames an id therefore fails when binding, not later.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ss.bytertc.R;

public final class PlayerDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout root itself, not looked up by id; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Bound from the child with id clContainer.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClose;
    /**
     * Bound from id ivPlayPause.
     */
    @NonNull
    public final ImageView ivPlay;
    /**
     * Bound from id ivTopBg.
     */
    @NonNull
    public final ImageView iconImage3;
    /**
     * Bound from id line1 and kept as a plain View, so no cast is made.
     */
    @NonNull
    public final View divider;
    /**
     * Bound from id progressBar.
     */
    @NonNull
    public final ProgressBar pbPlayProgress;
    @NonNull
    public final CustomRecyclerView recyclerView;
    /**
     * Bound from id seekBar.
     */
    @NonNull
    public final SeekBar sbVolume;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvInfo;
    /**
     * Bound from id tvModel.
     */
    @NonNull
    public final TextView tvMode;
    /**
     * Bound from id tvPlayStatus.
     */
    @NonNull
    public final TextView tvPlayState;
    @NonNull
    public final TextView tvRefresh;
    /**
     * Bound from id tvTitle.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Stores the views exactly as given and checks nothing; bind is what guarantees they are
     * non-null.
     */
    public PlayerDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivPlay,
            @NonNull ImageView iconImage3, @NonNull View divider, @NonNull ProgressBar pbPlayProgress,
            @NonNull CustomRecyclerView recyclerView, @NonNull SeekBar sbVolume, @NonNull TextView tvEmpty,
            @NonNull TextView tvInfo, @NonNull TextView tvMode, @NonNull TextView tvPlayState,
            @NonNull TextView tvRefresh, @NonNull TextView statusText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivPlay = ivPlay;
        this.iconImage3 = iconImage3;
        this.divider = divider;
        this.pbPlayProgress = pbPlayProgress;
        this.recyclerView = recyclerView;
        this.sbVolume = sbVolume;
        this.tvEmpty = tvEmpty;
        this.tvInfo = tvInfo;
        this.tvMode = tvMode;
        this.tvPlayState = tvPlayState;
        this.tvRefresh = tvRefresh;
        this.statusText = statusText;
    }

    @NonNull
    public static PlayerDialogBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so after a break it names the missing
        // view for the error.
        int id;
        // Labeled block: any failed lookup breaks out past the return to the shared throw below.
        // Lookups run in a fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivTopBg;
            ImageView iconImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage3 == null) {
                break missingId;
            }

            id = R.id.line1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar pbPlayProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbPlayProgress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar sbVolume = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbVolume == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvModel;
            TextView tvMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tvPlayStatus;
            TextView tvPlayState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayState == null) {
                break missingId;
            }

            id = R.id.tvRefresh;
            TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new PlayerDialogBinding((ConstraintLayout) rootView, contentLayout, etSearch,
                    ivClose, ivPlay, iconImage3, divider, pbPlayProgress, recyclerView, sbVolume,
                    tvEmpty, tvInfo, tvMode, tvPlayState, tvRefresh, statusText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the new root is returned, then adds it by hand; parent
        // still supplies layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.player_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
