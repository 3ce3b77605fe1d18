/*
 * Renders platform tip messages in a multitype RecyclerView list as a single line of text. The
 * binder inflates the row layout, the holder caches its TextView, and binding copies the entity's
 * text into it.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.room.RoomMessagePlatformTipEntity;
import com.ss.bytertc.R;

public class RoomPlatformTipAdapter extends ItemViewBinder<RoomMessagePlatformTipEntity, RoomPlatformTipAdapter.TipViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull TipViewHolder holder, @NonNull RoomMessagePlatformTipEntity item) {
        holder.textView.setText(item.getText());
    }

    @NonNull
    @Override
    public TipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve against it.
        View itemView = inflater.inflate(R.layout.item_room_platform_tip, parent,false);
        return new TipViewHolder(itemView);
    }

    public static class TipViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TipViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
