/*
 * Gives typed access to the views of the dynamic_list layout: a RelativeLayout root holding a
 * MultiStateView, a tips view, a RecyclerView, an empty-state RelativeLayout and a
 * ColorSwipeRefreshLayout. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each required child by id and builds the binding, or throws on the first id it
 * can't find.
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
import com.bramelix.yingsi.ui.widget.PublishDynamicTipsView;
import com.ixriza.app.lib.widget.MultiStateView;

public final class DynamicListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final PublishDynamicTipsView tipsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ColorSwipeRefreshLayout refreshLayout;

  /**
   * Performs no checks of its own; bind is the path that ensures every argument was found.
   */
  public DynamicListBinding(@NonNull RelativeLayout rootView, @NonNull MultiStateView loadingView,
      @NonNull PublishDynamicTipsView tipsView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout emptyContainer, @NonNull ColorSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tipsView = tipsView;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while attaching is
    // decided below; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dynamic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that was missing
    // and the code after the block reports that id; lookups run in field order and the first
    // missing one wins.
    missingId: {
      id = R.id.loading_view;
      MultiStateView loadingView = (MultiStateView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tips_view;
      PublishDynamicTipsView tipsView = (PublishDynamicTipsView) ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_container;
      RelativeLayout emptyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ColorSwipeRefreshLayout refreshLayout = (ColorSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new DynamicListBinding((RelativeLayout) rootView, loadingView, tipsView, recyclerView,
          emptyContainer, refreshLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message; reaching this
    // line always ends in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
