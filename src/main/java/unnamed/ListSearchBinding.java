/*
 * Holds typed references to the list_search layout: an EditText, a TextView and a RecyclerView
 * under a LinearLayout root. Both inflate overloads build the layout and pass the new root to
 * bind. The bind method looks up each child by id and throws NullPointerException naming the first
 * id it cannot find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class ListSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RecyclerView xgqRecyclerView;

  public ListSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyword,
      @NonNull TextView tvCancel, @NonNull RecyclerView xgqRecyclerView) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.tvCancel = tvCancel;
    this.xgqRecyclerView = xgqRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id still set to the missing view. This produces a
    // message such as "Missing required view with ID: <package>:id/media_recycler_view".
    missingId: {
      id = R.id.content_edit_text_view;
      EditText etKeyword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.content_length_text_view;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.media_recycler_view;
      RecyclerView xgqRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (xgqRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ListSearchBinding((LinearLayout) rootView, etKeyword, tvCancel, xgqRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The root is added
    // by hand when attachToParent is true, and bind always runs on the new root, not on parent.
    View root = inflater.inflate(R.layout.list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
