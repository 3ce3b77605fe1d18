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

/**
 * Holds every view of the player dialog layout; bind fails rather than leave any field null.
 */
public final class PlayerDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final ImageView iconImage1;
    @NonNull
    public final ImageView iconImage2;
    @NonNull
    public final ImageView iconImage3;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;

    /**
     * Stores the views as given; callers normally go through bind, which guarantees none is null.
     */
    public PlayerDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull EditText inputText, @NonNull ImageView iconImage1, @NonNull ImageView iconImage2,
            @NonNull ImageView iconImage3, @NonNull View divider, @NonNull ProgressBar progressBar,
            @NonNull CustomRecyclerView recyclerView, @NonNull SeekBar seekBar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView durationText,
            @NonNull TextView countText, @NonNull TextView statusText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.divider = divider;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * Looks views up in a fixed order; the first one not found stops the lookup and throws.
     */
    @NonNull
    public static PlayerDialogBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the error names exactly the view that was missing.
        int id;
        missingId: {
            id = 2131231226;
            // A view found with the wrong type fails the cast with ClassCastException instead of
            // the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131231479;
            EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = 2131231870;
            ImageView iconImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage1 == null) {
                break missingId;
            }

            id = 2131231898;
            ImageView iconImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage2 == null) {
                break missingId;
            }

            id = 2131231926;
            ImageView iconImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage3 == null) {
                break missingId;
            }

            // This id comes from the imported R class rather than a literal, yet must still exist
            // in the layout.
            id = R.id.line1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131232370;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131232436;
            CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131232641;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = 2131233001;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131233021;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131233043;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131233068;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = 2131233076;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131233115;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root itself is cast, so the layout's top element must be a ConstraintLayout.
            return new PlayerDialogBinding((ConstraintLayout) rootView, contentLayout, inputText,
                    iconImage1, iconImage2, iconImage3, divider, progressBar, recyclerView, seekBar,
                    titleText, subtitleText, timeText, durationText, countText, statusText);
        }
        // getResourceName turns the id into its name; it throws NotFoundException if the id is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static PlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent for layout params, and returns the new
        // view rather than parent.
        View root = inflater.inflate(2131427574, parent, false);
        if (attachToParent) {
            // Attached by hand so bind below still receives the inflated view.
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
