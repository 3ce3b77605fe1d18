/*
 * Binds the add-image tile in a multitype RecyclerView list. Each row inflates the tile layout,
 * and a click anywhere on it posts an ImageAddClickEvent to the default EventBus. Whoever adds
 * images listens for that event instead of going through the adapter. The AddImageItem's data is
 * never read.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.events.publish.ImageAddClickEvent;

public class ImageAddDelegate extends ItemViewBinder<AddImageItem, ImageAddDelegate.ImageAddViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull ImageAddViewHolder holder, @NonNull AddImageItem item) {
        // Every row gets the same static method reference, so rebinding only swaps in an identical
        // listener.
        holder.itemView.setOnClickListener(ImageAddDelegate::onImageAddClick);
    }

    public static void onImageAddClick(View view) {
        EventBus.getDefault().post(new ImageAddClickEvent());
    }

    @Override
    @NonNull
    public ImageAddViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = inflater.inflate(com.ixriza.xgq.R.layout.item_image_add_tile, parent, false);
        return new ImageAddViewHolder(itemView);
    }

    public static class ImageAddViewHolder extends RecyclerView.ViewHolder {
        public ImageAddViewHolder(View view) {
            super(view);
        }
    }
}
