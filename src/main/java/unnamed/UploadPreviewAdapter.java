/*
 * Binds UploadFileEntity items to a preview row for the multitype list. Each row loads the local
 * file into a CustomImageView. A tap posts a PublishMediaItemClickEvent on the default EventBus
 * carrying the row's adapter position, so the row itself keeps no click state.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.cos.UploadFileEntity;
import com.bramelix.yingsi.core.events.publish.PublishMediaItemClickEvent;
import com.ss.bytertc.R;

public class UploadPreviewAdapter extends ItemViewBinder<UploadFileEntity, UploadPreviewAdapter.PreviewViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, @NonNull UploadFileEntity itemData) {
        String filepath = itemData.getFilepath();
        holder.image.load("file://" + filepath);
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    public static void onItemClick(PreviewViewHolder holder, View view) {
        // The position is read when the row is tapped, not when it is bound, so it follows rows
        // that moved since binding.
        EventBus.getDefault().post(new PublishMediaItemClickEvent(holder.getAdapterPosition(), true));
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_upload_preview, parent, false);
        return new PreviewViewHolder(itemView);
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final CustomImageView image;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            image = (CustomImageView) itemView.findViewById(R.id.image);
        }
    }
}
