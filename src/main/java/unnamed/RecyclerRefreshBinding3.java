/*
 * Binds the recycler_refresh3 layout, holding its ConstraintLayout root, the CustomRecyclerView
 * and the ColorSwipeRefreshLayout in final fields. inflate builds the view tree and passes it to
 * bind, which looks both children up by id and fails with a NullPointerException naming the first
 * id it cannot find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public final class RecyclerRefreshBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  public RecyclerRefreshBinding3(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recyclerView, @NonNull ColorSwipeRefreshLayout refreshLayout) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerRefreshBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, recycler_view then refresh_layout; id is updated before each, so a
      // break carries the id that just failed, e.g. a layout lacking only refresh_layout reports
      // that name.
      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ColorSwipeRefreshLayout refreshLayout = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView itself becomes root via a cast, so bind must be given the layout's top view, not
      // one of its children.
      return new RecyclerRefreshBinding3((ConstraintLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerRefreshBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_refresh3, parent, false);
    // Attaching is done here rather than by inflate so bind still receives the inflated root; a
    // null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
