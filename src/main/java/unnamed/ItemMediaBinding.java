/*
 * Wraps a layout's root LinearLayout and its four child views; bind finds each child by id in a
 * fixed order and builds the binding only when all four exist.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.widget.CustomImageView;

public final class ItemMediaBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CustomImageView iconBtn;
    @NonNull
    public final TextView describeView;
    @NonNull
    public final TextView countView;

    public ItemMediaBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull CustomImageView iconBtn,
                             @NonNull TextView describeView,@NonNull TextView countView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconBtn = iconBtn;
        this.describeView = describeView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the title, icon, describe and tip ids in that order; the first one not found stops
     * the search.
     */
    @NonNull
    public static ItemMediaBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so leaving the labelled block without returning
        // keeps the id that failed, and the exception names that view.
        missingId:{
            id = R.id.item_media_title_or_hhdj;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.item_media_iv_icon;
                CustomImageView iconBtn = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
                if(iconBtn != null) {
                    id = R.id.item_media_describe;
                    TextView describeView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (describeView != null) {
                        id = R.id.item_media_iv_tip;
                        TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if(countView != null) {
                            // The root must itself be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new ItemMediaBinding((LinearLayout) rootView, titleView, iconBtn, describeView,countView);
                        }
                    }
                }

            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
