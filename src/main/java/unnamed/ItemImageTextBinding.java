/*
 * Binds the views of the item_image_text layout after they have been inflated straight into a
 * caller-supplied parent. The parent itself becomes the binding's root, and the image and text
 * children are found beneath it. bind looks up image first and then text, throwing a
 * NullPointerException that names the first resource it cannot find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.ixriza.xgq.widget.CustomTextView;

public final class ItemImageTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final CustomImageView image;

    @NonNull
    public final CustomTextView text;

    public ItemImageTextBinding(@NonNull View rootView, @NonNull CustomImageView image,
            @NonNull CustomTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here before
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent because parent is
        // non-null; the returned view is ignored.
        inflater.inflate(R.layout.item_image_text, parent);
        // The parent is bound as the root, so the lookups search everything under it, including
        // children it held before this inflation.
        return bind(parent);
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // A failed lookup leaves this block with id holding the id that was being searched for.
        missingId: {
            id = R.id.image;
            CustomImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            CustomTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemImageTextBinding(rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
