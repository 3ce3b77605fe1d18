/*
 * Gives typed access to the views of the flow_tags layout: a LinearLayout root with three
 * FlowLayout containers and a title TextView. The inflate overloads create the layout and hand its
 * root to bind, which finds each child by id in a fixed order and either builds the binding or
 * throws naming the first id that was absent.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nex3z.flowlayout.FlowLayout;

public final class FlowTagsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout primaryFlow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FlowLayout secondaryFlow;

  @NonNull
  public final FlowLayout footerFlow;

  /**
   * Stores the views as given without checking them; bind is what ensures none is null.
   */
  public FlowTagsBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout primaryFlow,
      @NonNull TextView titleView, @NonNull FlowLayout secondaryFlow,
      @NonNull FlowLayout footerFlow) {
    this.rootView = rootView;
    this.primaryFlow = primaryFlow;
    this.titleView = titleView;
    this.secondaryFlow = secondaryFlow;
    this.footerFlow = footerFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.flow_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTagsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still names the view that failed; the
    // order is primary flow, title, secondary flow, footer flow.
    missingId: {
      id = R.id.primary_flow;
      FlowLayout primaryFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryFlow == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.secondary_flow;
      FlowLayout secondaryFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryFlow == null) {
        break missingId;
      }

      id = R.id.footer_flow;
      FlowLayout footerFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFlow == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new FlowTagsBinding((LinearLayout) rootView, primaryFlow, titleView, secondaryFlow,
          footerFlow);
    }
    // Only reached through a break, so this path always throws, with the resource name of the
    // missing id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
