/*
 * Binds a view whose root is a FrameLayout to three TextView children. bind() finds them by ID in
 * order and throws, naming the first missing ID, if any lookup fails.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    /**
     * Stores the views unchecked, so bind() is what guarantees that none of them is null.
     */
    public ThreeTextBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error message names the ID that failed.
        int id;
        missingId: {
            id = R.id.ghm;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.ghp;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.ghq;
                    TextView timeText = ViewBindings.findChildViewById(rootView, id);
                    if (timeText != null) {
                        // Casts the root to FrameLayout; any other root type throws
                        // ClassCastException.
                        return new ThreeTextBinding((FrameLayout) rootView, titleText, subtitleText, timeText);
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null; the failed ID is turned into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
