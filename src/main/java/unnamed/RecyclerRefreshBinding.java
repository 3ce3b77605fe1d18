/*
 * Binds the recycler_refresh layout: a LinearLayout root containing a CustomRecyclerView and a
 * CustomSwipeRefreshLayout. inflate builds the view tree and passes it to bind, which requires
 * both children and throws if either ID is not found. A returned binding therefore always holds
 * both views.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;

public final class RecyclerRefreshBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  public RecyclerRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the root only takes layout params from parent, and addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is looked up first, so if both views are absent the error names recyclerView.
    missingId: {
      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecyclerRefreshBinding((LinearLayout) rootView, recyclerView, swipeRefresh);
    }
    // The exception carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
