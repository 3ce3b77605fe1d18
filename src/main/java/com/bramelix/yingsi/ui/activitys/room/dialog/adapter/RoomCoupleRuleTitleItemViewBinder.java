/*
 * Renders a couple-rule title row in a multitype list. onCreateViewHolder inflates the row layout,
 * and the holder binds its text view through ButterKnife as it is built. onBindViewHolder then
 * writes the item's title into that view. The binder keeps no state of its own, so one instance
 * can serve every title item.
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

import unnamed.CoupleRuleTitleItem;

public class RoomCoupleRuleTitleItemViewBinder extends ItemViewBinder<CoupleRuleTitleItem, RoomCoupleRuleTitleItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.item_room_couple_rule_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CoupleRuleTitleItem item) {
        holder.textView.setText(item.title);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
