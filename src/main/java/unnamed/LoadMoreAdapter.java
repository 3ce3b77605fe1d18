/*
 * Binds the load-more footer item in a multitype list. Creating a holder inflates a row with one
 * text view, and binding uses the item's state to decide whether to ask the listener for more
 * data.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixriza.xgq.R;

import me.drakeet.multitype.ItemViewBinder;

public class LoadMoreAdapter extends ItemViewBinder<LoadMoreItem, LoadMoreAdapter.ItemViewHolder> implements LoadMoreMarker {
   public final LoadMoreListener listener;

   public LoadMoreAdapter(LoadMoreListener listener) {
      this.listener = listener;
   }

   // Requests the next page the first time the item is bound, then marks it as loading.
   @Override
   public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull LoadMoreItem data) {
      Logger3.log("onBindViewHolder: " + data.getState());
      // The state moves to 1 before the listener runs, so a rebind of the same item while loading,
      // or one caused by onLoadMore itself, does not request again. Only a state of 0 triggers a
      // request.
      if (data.getState() == 0) {
         data.setState(1);
         listener.onLoadMore();
      }
      holder.textView.setText(data.getText());
   }

   @NonNull
   @Override
   public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      Logger3.log("onCreateViewHolder");
      View root = inflater.inflate(R.layout.item_load_more, parent, false);
      return new ItemViewHolder(root);
   }

   public static class ItemViewHolder extends RecyclerView.ViewHolder {
      public final TextView textView;

      public ItemViewHolder(View rootView) {
         super(rootView);
         textView = rootView.findViewById(R.id.text);
      }
   }

   public interface LoadMoreListener {
      void onLoadMore();
   }
}
