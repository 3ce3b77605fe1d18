/*
 * Holds typed references to the three views of the item_marquee layout. inflate attaches the
 * layout to a required parent and then binds from that parent. bind looks each view up by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.xin.marquee.text.view.MarqueeTextView;

public final class ItemMarqueeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final MarqueeTextView marquee;

    @NonNull
    public final CustomImageView image;

    @NonNull
    public final TextView text;

    public ItemMarqueeBinding(@NonNull View rootView, @NonNull MarqueeTextView marquee,
                              @NonNull CustomImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.marquee = marquee;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarqueeBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The parent is checked at runtime as well, since the annotation alone does not stop a
        // null argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // inflate with a parent and no attach flag attaches the layout to the parent and returns
        // the parent, so the views are searched under parent.
        inflater.inflate(R.layout.item_marquee, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemMarqueeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping the return, with id still holding
        // the id that was not found.
        missingId:
        {
            id = R.id.marqueeView;
            MarqueeTextView marquee = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
            if (marquee == null) {
                break missingId;
            }

            id = R.id.userAvatarImageView;
            CustomImageView image = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.xqMatchNumberTv;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemMarqueeBinding(rootView, marquee, image, text);
        }
        // getResourceName gives the full package:type/name form of the id for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
