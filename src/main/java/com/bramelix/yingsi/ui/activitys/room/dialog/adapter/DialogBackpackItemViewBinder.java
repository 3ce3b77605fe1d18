/*
 * Renders each backpack entry as a selectable gift cell and reports taps to the shared selector.
 * onBindViewHolder reads the entry's gift for the image, name, price and labels, and reads the
 * entry itself for the count and expiry. It marks the row selected when the entry is the same
 * object the selector currently holds. A tap stores the entry in the selector through onItemClick.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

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
import com.bramelix.yingsi.core.bo.mine.BackpackEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.ui.widget.GiftLabelImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.GiftBackpackAdapter2;
import unnamed.CollectionHelper;
import unnamed.GiftImageUrls;
import me.drakeet.multitype.ItemViewBinder;
import unnamed.Logger;

public class DialogBackpackItemViewBinder extends ItemViewBinder<BackpackEntity, DialogBackpackItemViewBinder.ViewHolder> {
    /**
     * One formatter instance is shared by all rows of this binder; its pattern renders only the
     * month and day, followed by fixed text.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd号前有效");
    public final GiftBackpackAdapter2 selector;

    public DialogBackpackItemViewBinder(GiftBackpackAdapter2 selector) {
        this.selector = selector;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dialog_backpack, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BackpackEntity entity) {
        GiftItemEntity gift = entity.getGiftData();
        String imagesUrl = GiftImageUrls.getImageUrl(gift);
        Logger.log("giftImageUrl: " + imagesUrl);
        holder.giftIcon.loadImage(imagesUrl, R.color.gift_image_placeholder, R.color.gift_image_placeholder, 0);
        holder.giftName.setText(gift.getgName());
        holder.giftRoseNum.setText(gift.getgPrice() + "玫瑰");
        holder.mGiftCountText.setText(String.valueOf(entity.getNum()));
        // expireTime is in seconds and is converted to milliseconds for the formatter, so 90
        // becomes 90000; zero or negative values hide the expiry text instead.
        if (entity.getExpireTime() > 0) {
            holder.mExpireTimeText.setVisibility(View.VISIBLE);
            String formatExpireTime = dateFormat.format(entity.getExpireTime() * 1000L);
            holder.mExpireTimeText.setText(formatExpireTime);
        } else {
            holder.mExpireTimeText.setVisibility(View.GONE);
        }

        // Selection compares references, not equality, so an equal but distinct entry object is
        // shown unselected.
        holder.itemView.setSelected(entity == selector.getSelectedBackpack());
        holder.itemView.setOnClickListener(v -> onItemClick(entity, gift, v));

        List<GiftLabelEntity> labels = gift.getGlIdMulti();
        // Both labels are hidden first, so a recycled row never keeps a label from a previous
        // gift.
        holder.giftLabel1.setVisibility(View.GONE);
        holder.giftLabel2.setVisibility(View.GONE);
        if (!CollectionHelper.isEmpty(labels)) {
            GiftLabelEntity label = labels.get(0);
            String image = label.getImage();
            Logger.log("label1 : " + label.toString());
            if (!TextUtils.isEmpty(image)) {
                holder.giftLabel1.setVisibility(View.VISIBLE);
                holder.giftLabel1.loadGiftLabel(image);

                // The second label is considered only when the first label has a non-empty image;
                // if the first image is empty, neither label is shown.
                if (labels.size() > 1) {
                    label = labels.get(1);
                    Logger.log("label2 : " + label.toString());
                    image = label.getImage();
                    if (!TextUtils.isEmpty(image)) {
                        holder.giftLabel2.setVisibility(View.VISIBLE);
                        holder.giftLabel2.loadGiftLabel(image);
                    }
                }
            }
        }
    }

    /**
     * The selection is stored in the selector; this method changes no view itself, so the selected
     * highlight appears when rows are bound again.
     */
    private void onItemClick(BackpackEntity entity, GiftItemEntity gift, View view) {
        selector.setSelectedBackpack(entity);
        Logger.log("click: " + gift.getgId() + ", " + gift.getgName() + ", " + gift.getIsAll());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.gift_count_layout)
        public View mGiftCountLayout;
        @BindView(R.id.gift_count)
        public TextView mGiftCountText;
        @BindView(R.id.gift_expire_time)
        public TextView mExpireTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
