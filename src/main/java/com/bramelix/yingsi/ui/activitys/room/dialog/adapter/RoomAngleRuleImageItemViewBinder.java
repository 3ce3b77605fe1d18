/*
 * Shows a rule row with an image and a line of text, binding RoomCoupleRuleImageEntity items into
 * the item_room_angle_rule_image layout. Unlike RoomCoupleRuleImageItemViewBinder, it shows only
 * the rose text, as plain text with no icon, and it sets no click handling.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.ui.widget.RoomCoupleRuleImageView;


public class RoomAngleRuleImageItemViewBinder extends ItemViewBinder<RoomCoupleRuleImageEntity, RoomAngleRuleImageItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_angle_rule_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomCoupleRuleImageEntity item) {
        // Every bind overwrites both views, so recycled rows need no reset.
        holder.imageView.load(item.getImgListUrl());
        holder.giftDetailText.setText(item.getRoseText());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image_view)
        public RoomCoupleRuleImageView imageView;
        @BindView(R.id.angle_gift_text)
        public TextView giftDetailText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
