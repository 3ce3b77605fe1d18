/*
 * Shows a couple-rule row: an image loaded from the entity's URL and a detail line that begins
 * with a rose icon, followed by the rose text and the gift text. The icon is placed by drawing a
 * drawable span over a fixed placeholder word at the start of the text.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import me.drakeet.multitype.ItemViewBinder;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.ui.widget.RoomCoupleRuleImageView;

import unnamed.DensityUtils;
import unnamed.SpannableBuilder;

public class RoomCoupleRuleImageItemViewBinder extends ItemViewBinder<RoomCoupleRuleImageEntity, RoomCoupleRuleImageItemViewBinder.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_couple_rule_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomCoupleRuleImageEntity item) {
        holder.imageView.load(item.getImgListUrl());

        // A new drawable instance is fetched on every bind, so setting its bounds below does not
        // change the icons in other rows.
        Drawable rose_icon = holder.itemView.getResources().getDrawable(R.drawable.rose_icon);

        SpannableStringBuilder builder = new SpannableStringBuilder("rose_icon" + item.getRoseText() + item.getGiftText());
        // The icon is drawn as a square of 15 dp converted to pixels, so it keeps the same
        // physical size across screen densities.
        int imgSize = DensityUtils.dp2px(App.getContext(),15.0f);

        rose_icon.setBounds(0,0,imgSize,imgSize);
        // the 9-character "rose_icon" placeholder is drawn as the rose image
        builder.setSpan(new SpannableBuilder.SpanDrawable(rose_icon),0,9,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.giftDetailText.setText(builder);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image_view)
        public RoomCoupleRuleImageView imageView;
        @BindView(R.id.gift_detail_text)
        public TextView giftDetailText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
