/*
 * View binding for the drag_close_layout resource. inflate creates the layout and hands it to
 * bind, which finds the top frame, the WTDragCloseLayout and the bottom frame by id and holds them
 * with the root in final fields. A missing child makes bind throw rather than return a partial
 * binding.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.ui.widget.WTDragCloseLayout;

public final class DragCloseBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final WTDragCloseLayout dragClose;

    @NonNull
    public final FrameLayout bottomFrame;

    public DragCloseBinding(@NonNull FrameLayout root,
                            @NonNull FrameLayout topFrame, @NonNull WTDragCloseLayout dragClose,
                            @NonNull FrameLayout bottomFrame) {
        this.root = root;
        this.topFrame = topFrame;
        this.dragClose = dragClose;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DragCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragCloseBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params, and attaches
        // by hand below; with attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.drag_close_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragCloseBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so the message names the first missing child,
        // e.g. drag_close when top_frame was found but drag_close was not.
        int id = R.id.top_frame;
        FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.top_frame);
        if (topFrame != null) {
            id = R.id.drag_close;
            WTDragCloseLayout dragClose = (WTDragCloseLayout) ViewBindings.findChildViewById(rootView, R.id.drag_close);
            if (dragClose != null) {
                id = R.id.bottom_frame;
                FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_frame);
                if (bottomFrame != null) {
                    // Reached only when all three children exist; a root that is not a FrameLayout
                    // throws ClassCastException here.
                    return new DragCloseBinding((FrameLayout) rootView, topFrame, dragClose, bottomFrame);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
