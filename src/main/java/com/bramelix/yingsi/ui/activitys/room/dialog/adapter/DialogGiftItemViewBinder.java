/*
 * Shows each gift in the dialog's gift grid and reports taps as the chosen gift. The
 * GiftBackpackAdapter2 passed in holds the selected gift: onBindViewHolder reads it to highlight
 * the matching row, and a tap hands the item back through setSelectedGift. Each row shows an icon,
 * a name, a price in roses and up to two label images taken from the item's label list.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import me.drakeet.multitype.ItemViewBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.GiftLabelEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.ui.widget.GiftLabelImageView;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GiftBackpackAdapter2;
import unnamed.GiftImageUrls;
import unnamed.Logger;

public class DialogGiftItemViewBinder extends ItemViewBinder<GiftItemEntity, DialogGiftItemViewBinder.ViewHolder> {
    public final GiftBackpackAdapter2 listener;
    public DialogGiftItemViewBinder(GiftBackpackAdapter2 listener){
        this.listener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dialog_gift,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GiftItemEntity item) {
        final String giftImageUrl = GiftImageUrls.getGiftImageUrl(item);
        Logger.log("giftImageUrl: " + giftImageUrl);
        holder.giftIcon.loadImage(giftImageUrl,R.color.gift_image_placeholder,R.color.gift_image_placeholder,0);
        holder.giftName.setText(item.getgName());
        // The price is shown as its number followed by the rose unit, so a price of 520 becomes
        // 520玫瑰.
        holder.giftRoseNum.setText(item.getgPrice()+"玫瑰");
        GiftItemEntity giftItemEntity = listener.getSelectedGift();
        // Rows are matched by gift id rather than by object, so a rebuilt entity for the same gift
        // still shows as selected; with no selection the id compared against is 0.
        long selectedGiftId = giftItemEntity == null ? 0 : giftItemEntity.getgId();
        holder.itemView.setSelected(item.getgId() == selectedGiftId);
        // A tap only updates the listener's selection; this binder does not refresh the list
        // itself.
        holder.itemView.setOnClickListener(view -> this.onItemClick(item,view));

        List<GiftLabelEntity> glIdMulti = item.getGlIdMulti();

        // Both labels are hidden first because RecyclerView reuses holders, and a row could
        // otherwise keep a label from the gift it showed before.
        holder.giftLabel1.setVisibility(View.GONE);
        holder.giftLabel2.setVisibility(View.GONE);

        if(!CollectionUtils.isEmpty(glIdMulti)){
            GiftLabelEntity giftLabelEntity1 = glIdMulti.get(0);
            String label1 = giftLabelEntity1.getImage();
            Logger.log("label1 : " + giftLabelEntity1.toString());
            // The second label depends on the first: it appears only when the first entry has a
            // non-empty image and a second entry with a non-empty image exists. If the first entry
            // has no image, neither label appears, even when the second one has an image.
            if(!TextUtils.isEmpty(label1)){
                holder.giftLabel1.setVisibility(View.VISIBLE);
                holder.giftLabel1.loadGiftLabel(label1);
                if(glIdMulti.size() > 1){
                    GiftLabelEntity giftLabelEntity2 = glIdMulti.get(1);
                    Logger.log("label2 : " + giftLabelEntity2.toString());
                    String label2 = giftLabelEntity2.getImage();
                    if(!TextUtils.isEmpty(label2)){
                        holder.giftLabel2.setVisibility(View.VISIBLE);
                        holder.giftLabel2.loadGiftLabel(label2);
                    }
                }
            }
        }
    }

    private void onItemClick(GiftItemEntity entity, View view){
        this.listener.setSelectedGift(entity);
        Logger.log("click: " + entity.getgId() +", "+entity.getgName()+", "+entity.getIsAll());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.gift_icon)
        public CustomImageView giftIcon;
        @BindView(R.id.gift_name)
        public TextView giftName;
        @BindView(R.id.gift_rose_num)
        public TextView giftRoseNum;

        @BindView(R.id.gift_label1)
        public GiftLabelImageView giftLabel1;
        @BindView(R.id.gift_label2)
        public GiftLabelImageView giftLabel2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
