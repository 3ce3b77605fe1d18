/*
 * Binds the swipe-refresh recycler layout. inflate creates the layout and can add it to a parent.
 * bind finds the three required children under the root and wraps them with that root, which must
 * be a RelativeLayout. A missing child stops binding with a NullPointerException naming its
 * resource.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.PreventMaskUserView;

public final class SwipeRefreshRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PreventMaskUserView preventMaskView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ColorSwipeRefreshLayout swipeRefreshLayout;

  public SwipeRefreshRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull PreventMaskUserView preventMaskView, @NonNull RecyclerView recyclerView,
      @NonNull ColorSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.preventMaskView = preventMaskView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. When attaching
    // is asked for, addView does it next, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.common_swipe_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the view that was not found, for the message
    // below.
    missingId: {
      id = R.id.preventMaskView;
      PreventMaskUserView preventMaskView = (PreventMaskUserView) ViewBindings.findChildViewById(rootView, id);
      if (preventMaskView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ColorSwipeRefreshLayout swipeRefreshLayout = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new SwipeRefreshRecyclerBinding((RelativeLayout) rootView, preventMaskView,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
